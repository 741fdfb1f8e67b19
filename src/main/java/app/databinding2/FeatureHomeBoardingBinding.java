/*
 * Binds the first-run hint to its one text view with no variables or expressions. setVariable
 * rejects every id, executeBindings does nothing, and hasPendingBindings is always false, so a
 * rebind never has work to do.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the tool hub's first-run hint (layout_feature_home_boarding): its message. */
public final class FeatureHomeBoardingBinding extends ViewDataBinding {
    public final TextView message;

    public FeatureHomeBoardingBinding(View view) {
        // mapBindings fills two slots, with the root at 0; message is read from slot 1.
        this(view, mapBindings((DataBindingComponent) null, view, 2, null, null));
    }

    private FeatureHomeBoardingBinding(View view, Object[] o) {
        super((Object) null, view, 0);
        this.message = (TextView) o[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // No dirty flags are kept; this only schedules a rebind, which runs the empty
        // executeBindings.
        requestRebind();
    }
}
