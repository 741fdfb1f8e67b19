/*
 * Base data binding that holds at most one ImageView.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBinding extends ViewDataBinding {

    public ImageView imageView;

    /**
     * Takes root before lock, the reverse of the other constructor, and leaves imageView null.
     */
    public AbstractImageBinding(final View root, final Object lock) {
        super(lock, root, 0);
    }

    public AbstractImageBinding(final Object lock, final View root, final ImageView imageView) {
        super(lock, root, 0);
        this.imageView = imageView;
    }
}
