/*
 * Turns a View click into a Listener call carrying the fixed source id given at construction, so
 * one listener can tell its click sources apart. The clicked view, possibly null, is passed along
 * unchanged.
 */
package ai.prinolix.editor.home.generated.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(
        @NonNull Listener listener,
        int sourceId
    ) {
        mListener = listener;
        mSourceId = sourceId;
    }

@Override
public void onClick(@Nullable View view) {
    mListener._internalCallbackOnClick(mSourceId, view);
}
    public static interface Listener {

    void _internalCallbackOnClick(int sourceId, @Nullable android.view.View variable);

    }

}
