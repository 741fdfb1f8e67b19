package app.binding2;

import android.view.View;
import android.widget.ImageView;

import g6.i_2;

public abstract class AbstractImageBinding extends i_2 {

    public ImageView imageView;

    /**
     * Leaves imageView null; only the three-argument constructor sets it.
     */
    public AbstractImageBinding(final View root, final Object lock) {
        super(root, 0, lock);
    }

    public AbstractImageBinding(final Object lock, final View root, final ImageView imageView) {
        super(root, 0, lock);
        this.imageView = imageView;
    }
}
