/*
 * Binds a navigation drawer header whose button shows a trial duration from SettingViewModel and
 * passes taps on to it. Setters record a change as a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits were set. The trial duration is a LiveData observed in local field slot 0, so each
 * new value reaches onFieldChange, sets bit 0x1 and starts another pass.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.BR;
import ai.prinolix.editor.home.R;
import ai.prinolix.editor.home.model.PurchasePackageModel;
import ai.prinolix.editor.home.ui.container.SettingViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderNavigationDrawerBindingImpl extends HeaderNavigationDrawerBinding implements ai.prinolix.editor.home.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the two views that have no binding expression fixed slots 2 and 3 in the array
        // that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photoStudioLogo, 2);
        sViewsWithIds.put(R.id.planLabel, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public HeaderNavigationDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the trial button at 1, and the two id-mapped views at 2 and
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderNavigationDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single LiveData registered at
        // index 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.getTrialButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 1);
        // Starts the first full pass so the button gets both its text and its click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full rebind; it is the only bit that attaches the click
                // listener, and it also falls inside mask 0xd, so the text refreshes as well.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell an unknown
        // variable from a handled one.
        if (BR.packageModel == variableId) {
            setPackageModel((PurchasePackageModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPackageModel(@Nullable PurchasePackageModel PackageModel) {
        this.mPackageModel = PackageModel;
    }
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass read trialDuration again, because a new view model
            // brings a different LiveData to observe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTrialDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTrialDuration(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTrialDuration, int fieldId) {
        // LiveData changes arrive with BR._all as the field id; returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTrialDuration = null;
        java.lang.Integer viewModelTrialDurationGetValue = null;
        ai.prinolix.editor.home.ui.container.SettingViewModel viewModel = mViewModel;

        // 0xd covers bits 0x1, 0x4 and 0x8: a new duration value, a new view model, or a full
        // invalidate. For example, after setViewModel alone, dirtyFlags is 0x4, and 0x4 & 0xd is
        // non-zero, so the duration is read again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.trialDuration
                    viewModelTrialDuration = viewModel.getTrialDuration();
                }
                // Registers this LiveData in slot 0 in place of any earlier one; when there is no
                // view model, null is passed and observing stops.
                updateLiveDataRegistration(0, viewModelTrialDuration);


                if (viewModelTrialDuration != null) {
                    // read viewModel.trialDuration.getValue()
                    viewModelTrialDurationGetValue = viewModelTrialDuration.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value is null when the view model, its LiveData or the LiveData's value is
            // missing; the text adapter receives it as is.
            ai.prinolix.editor.home.ui.binding.SetTextKt.setText(this.getTrialButton, viewModelTrialDurationGetValue);
        }
        // Only invalidateAll sets this bit, so the listener is attached on a full pass rather than
        // on every change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.getTrialButton.setOnClickListener(mCallback9);
        }
    }
    /**
     * Runs on a tap with source id 1, the id given to mCallback9; with only one such listener the
     * id is not checked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ai.prinolix.editor.home.ui.container.SettingViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The tap reaches the view model only through this call, and any value it returns is
            // discarded.
            viewModel.getTrialClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.trialDuration
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
