/*
 * Abstract binding holding a compare container plus tag, title and description text views, all
 * final and set by the constructor; CompareItemBinding in this package extends it and supplies
 * those views.
 */
package app.ui.binding2;

import ai.prinolix.photoeditor.custom.compare.CompareContainer;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

public abstract class CompareBinding extends ViewDataBinding {
    public final CompareContainer compareContainer;
    public final TextView descriptionText;
    public final TextView tagText;
    public final TextView titleText;
    public static final int layoutId = 0;

    public CompareBinding(Object bindingComponent, View root, CompareContainer compareContainer, TextView tagText, TextView titleText, TextView descriptionText) {
        super(bindingComponent, root, 0);
        this.compareContainer = compareContainer;
        this.tagText = tagText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
