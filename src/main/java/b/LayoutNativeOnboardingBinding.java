/*
 * Wraps the root view of the onboarding native ad layout in a data binding that binds nothing. No
 * variable is accepted, and no field change or pending rebind is ever reported.
 */
package b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_native_onboarding: an ad slot with no variables and no bound views.
 */
public class LayoutNativeOnboardingBinding extends ViewDataBinding {
    public LayoutNativeOnboardingBinding(View root) {
        // No binding component and no observed local fields.
        super((Object) null, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // requestRebind only schedules a binding pass, and with an empty executeBindings that pass
        // changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
