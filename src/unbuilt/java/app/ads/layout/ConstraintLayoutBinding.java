package app.ads.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding whose root view, returned by b, is the given ConstraintLayout.
 */
public final class ConstraintLayoutBinding implements w7.a_2 {
    public final ConstraintLayout root;

    public ConstraintLayoutBinding(final ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View b() {
        return root;
    }
}
