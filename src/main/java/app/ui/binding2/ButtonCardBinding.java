/*
 * Abstract data-binding class for a card with an icon, a material button and title and description
 * texts. A subclass such as PremiumRewardBinding finds the views and passes them to the
 * constructor, which keeps them in final fields; inflate() builds it from a layout resource
 * through ViewDataBinding.inflateInternal.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

public abstract class ButtonCardBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView descriptionText;
    public static final int layoutId = 0;

    public ButtonCardBinding(Object bindingComponent, View root, ImageView icon, MaterialButton button, TextView titleText, TextView descriptionText) {
        // The 0 is the count of observable local fields, so the base class allocates no field
        // listeners for this binding.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.button = button;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    /** Inflates layout_lucky_dialog, the lucky-offer dialog. */
    public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_lucky_dialog, root, attachToRoot, null);
    }
}
