/*
 * Turns a View click into a call on a shared Listener, passing along the source id fixed at
 * construction so one listener can tell several click targets apart.
 */
package ai.prinolix.editor.listing.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    // callback class interface performing the callback
    public interface Listener {
        void _internalCallbackOnClick(int source , android.view.View callbackArg_0);
    }

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int source) {
        mListener = listener;
        mSourceId = source;
    }

    @Override
    public void onClick(android.view.View arg0) {
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }
}
