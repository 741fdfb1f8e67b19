package app.callback;

/**
 * Implemented by a binding that routes its views' clicks through ClickCallback; sourceId tells the
 * views apart.
 */
public interface BindingCallback {
    void handleClick(int sourceId);
}
