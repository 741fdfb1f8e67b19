package app.ui.binding2;

import android.view.View;

public abstract class SimpleBinding extends g6.i_2 {
    public static final int layoutId = 0;

    /**
     * Holds no views, so subclasses keep their own fields.
     */
    public SimpleBinding(Object bindingComponent, View view) {
        super(view, 0, bindingComponent);
    }
}
