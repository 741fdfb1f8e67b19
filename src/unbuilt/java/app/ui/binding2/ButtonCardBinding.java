package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonCardBinding extends g6.i_2 {
    public final MaterialButton button;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * Always 0, and nothing in this class reads it.
     */
    public static final int layoutId = 0;

    /**
     * Argument order is icon, button, title, description, and subclasses map their array slots in
     * this order.
     */
    public ButtonCardBinding(Object bindingComponent, View root, ImageView icon, MaterialButton button, TextView titleText, TextView descriptionText) {
        super(root, 0, bindingComponent);
        this.icon = icon;
        this.button = button;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
