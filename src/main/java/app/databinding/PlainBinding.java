package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A binding that shows one line of text in title; PlainViewHolder holds it.
 */
public abstract class PlainBinding extends ViewDataBinding {

    public final TextView title;

    public PlainBinding(Object ck, View view, TextView title) {
        super(ck, view, 0);
        this.title = title;
    }
}
