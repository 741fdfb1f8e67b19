/*
 * Wraps an already built ConstraintLayout as a ViewBinding; getRoot hands back that same layout,
 * and nothing is inflated or looked up here.
 */
package app.ads.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ConstraintLayoutBinding(final ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
