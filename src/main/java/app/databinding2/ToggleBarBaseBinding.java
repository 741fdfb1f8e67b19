/*
 * Holds the left and right image buttons of a two-button bar plus a checked flag; each subclass
 * decides in setChecked how the flag reaches the buttons.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBarBaseBinding extends ViewDataBinding {
    public final AppCompatImageButton buttonLeft;
    public final AppCompatImageButton buttonRight;
    /**
     * A plain field with no dirty tracking here; what keeps it current depends on the subclass's
     * setChecked.
     */
    public boolean checked;

    public ToggleBarBaseBinding(Object obj, View view, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2) {
        super(obj, view, 0);
        this.buttonLeft = appCompatImageButton;
        this.buttonRight = appCompatImageButton2;
    }

    public abstract void setChecked(boolean z);
}
