/*
 * Holds the two ConstraintLayout views of the ad buttons layout for a data binding that observes
 * nothing; a subclass maps the layout and passes both views in.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AdButtonsBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout layoutLeft;
    public final ConstraintLayout layoutRight;

    static {
        DEFAULT_VALUE = 0;
    }

    public AdButtonsBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        // The 0 means no observable local fields, so nothing here is watched for changes.
        super(obj, view, 0);
        this.layoutLeft = constraintLayout;
        this.layoutRight = constraintLayout2;
    }
}
