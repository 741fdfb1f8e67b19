/*
 * Holds the two ImageViews of an instance item for a data binding that observes nothing; the
 * subclass maps the layout and passes them in.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class InstanceItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView ivRight;
    public final ImageView ic_selected;

    static {
        DEFAULT_VALUE = 0;
    }

    public InstanceItemBaseBinding(Object obj, View view, ImageView imageView, ImageView imageView2) {
        // 0 observable local fields.
        super(obj, view, 0);
        this.ivRight = imageView;
        this.ic_selected = imageView2;
    }
}
