package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import databinding.CacheKey;

/**
 * Base for a bar with a left and a right button plus a checked state.
 */
public abstract class ToggleBarBaseBinding extends CacheKey {
    public final AppCompatImageButton buttonLeft;
    public final AppCompatImageButton buttonRight;
    public boolean checked;

    public ToggleBarBaseBinding(Object obj, View view, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2) {
        super(view, 0, obj);
        this.buttonLeft = appCompatImageButton;
        this.buttonRight = appCompatImageButton2;
    }

    /**
     * Subclasses decide how the checked state is shown on the two buttons.
     */
    public abstract void setChecked(boolean z);
}
