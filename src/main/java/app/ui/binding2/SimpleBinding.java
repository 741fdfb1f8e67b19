/*
 * Abstract binding with no view fields and no observable local fields, only the root. inflate()
 * builds it from purchase_parent_fragment through ViewDataBinding.inflateInternal, and
 * PurchaseNavBinding extends it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mirator.galnorio.R;

public abstract class SimpleBinding extends ViewDataBinding {
    public static final int layoutId = 0;

    public SimpleBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }

    /** Inflates purchase_parent_fragment, the purchase screens' host. */
    public static SimpleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.purchase_parent_fragment, root, attachToRoot, null);
    }
}
