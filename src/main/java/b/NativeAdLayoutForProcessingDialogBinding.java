/*
 * Wraps the processing dialog's inflated ad slot. It is built with no binding component and zero
 * local fields, refuses every variable in setVariable, runs an empty executeBindings, and reports
 * no pending bindings even after invalidateAll asks for a rebind.
 */
package b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/native_ad_layout_for_processing_dialog: an ad slot with no variables and no bound views.
 */
public class NativeAdLayoutForProcessingDialogBinding extends ViewDataBinding {
    public NativeAdLayoutForProcessingDialogBinding(View root) {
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
