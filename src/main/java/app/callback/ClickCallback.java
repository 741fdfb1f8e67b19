package app.callback;

import android.view.View;

/**
 * Click listener of a binding: every click reaches the binding's handleClick with the source id
 * fixed at construction. kind names the binding family that created it.
 */
public final class ClickCallback implements View.OnClickListener {
    public final BindingCallback listener;
    public final int sourceId;
    public final int kind;

    public ClickCallback(BindingCallback listener, int sourceId, int kind) {
        this.listener = listener;
        this.sourceId = sourceId;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        listener.handleClick(sourceId);
    }
}
