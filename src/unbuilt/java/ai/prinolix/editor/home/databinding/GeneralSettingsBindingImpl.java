/*
 * Implements the general settings binding. It wires six social and support buttons to view-model
 * actions, drives the ads switch from the package model, and passes both variables on to the
 * nested header binding. Setters record dirty bits and request a rebind. executeBindings reads and
 * clears the bits, then applies only the groups they cover, and finally runs the header's pending
 * bindings. Each click arrives through one of six OnClickListener objects carrying a source id
 * from 1 to 6, which _internalCallbackOnClick maps to a SettingViewModel method.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class GeneralSettingsBindingImpl extends GeneralSettingsBinding implements ai.prinolix.editor.home.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots in all. Slot 1 (mboundView1) includes header_navigation_drawer, whose
        // binding is stored in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"header_navigation_drawer"},
            new int[] {9},
            new int[] {ai.prinolix.editor.home.R.layout.header_navigation_drawer});
        // Views located by id occupy slots 10 to 17, after the bound views and the included
        // header.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.label, 10);
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.removeAdsParent, 11);
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.megaphoneIcon, 12);
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.removeAdsLabel, 13);
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.inspiredLabel, 14);
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.getInspiredParent, 15);
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.termsSupportLabel, 16);
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.termsSupportParent, 17);
    }
    /**
     * The container in slot 1 that holds the included header. It is kept only so its tag can be
     * cleared and is not exposed.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Each field's numeric suffix is 9 above its source id (mCallback10 to id 1 through
     * mCallback15 to id 6). The click dispatch matches on the source id, not on the field name.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;

    // bit 0: headerLayout, bit 1: packageModel, bit 2: viewModel, bit 3: listeners (set by invalidateAll)
    private long mDirtyFlags = -1L;

    public GeneralSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 18 slots from the root's view tree; the private constructor casts each slot, for
        // example slot 2 to the ads switch and slot 0 to the scroll view root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private GeneralSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons sit in slots 3 to 8: instagram 3, facebook 4, rateUs 5, feedback 6,
        // contactUs 7, termsConditions 8.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (ai.prinolix.editor.home.databinding.HeaderNavigationDrawerBinding) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            );
        this.adsSwitch.setTag(null);
        this.contactUs.setTag(null);
        this.facebook.setTag(null);
        this.feedback.setTag(null);
        // Makes headerLayout a child of this binding, so its rebind requests are routed through
        // this one.
        setContainedBinding(this.headerLayout);
        this.instagram.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rateUs.setTag(null);
        this.settingScrollLayout.setTag(null);
        this.termsConditions.setTag(null);
        setRootTag(root);
        // Source ids: 1 instagram, 2 facebook, 3 rateUs, 4 feedback, 5 contactUs, 6
        // termsConditions, matching the listener assignments in executeBindings.
        mCallback15 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 6);
        mCallback13 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 4);
        mCallback11 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 2);
        mCallback14 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 5);
        mCallback12 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 3);
        mCallback10 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with bit 3 alone still pushes both variables, because the
                // 0xa and 0xc masks below both include bit 3.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the header too, so it re-applies its own state within the same pass.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than packageModel or viewModel, and leaves the stored
        // variables untouched.
        boolean variableSet = true;
        if (BR.packageModel == variableId) {
            setPackageModel((ai.prinolix.editor.home.model.PurchasePackageModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ai.prinolix.editor.home.ui.container.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPackageModel(@Nullable ai.prinolix.editor.home.model.PurchasePackageModel PackageModel) {
        // The value is stored before bit 1 is set, so the rebind that follows reads the new model.
        this.mPackageModel = PackageModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.packageModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ai.prinolix.editor.home.ui.container.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((ai.prinolix.editor.home.databinding.HeaderNavigationDrawerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(ai.prinolix.editor.home.databinding.HeaderNavigationDrawerBinding HeaderLayout, int fieldId) {
        // Only a whole-object change of the header binding marks bit 0 and returns true; finer
        // field ids are ignored.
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
            // Copying the flags and zeroing them in one locked step means a setter that runs
            // during this pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.prinolix.editor.home.model.PurchasePackageModel packageModel = mPackageModel;
        // Defaults to false, so a null packageModel leaves the ads switch unchecked rather than
        // failing.
        boolean packageModelIsFree = false;
        ai.prinolix.editor.home.ui.container.SettingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xaL) != 0) {

                // isFree is read only when packageModel or a full invalidation is dirty. For
                // example, dirty 0x4 (viewModel only) skips it, since 0x4 & 0xa is 0.
                if (packageModel != null) {
                    // read packageModel.isFree
                    packageModelIsFree = packageModel.isFree();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The binding adapter changes the switch only when its current checked state differs,
            // so re-binding the same value does not fire the switch's change listeners.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.adsSwitch, packageModelIsFree);
            this.headerLayout.setPackageModel(packageModel);
        }
        // Listeners are attached only on a full invalidation (bit 3). Setting a variable never
        // re-attaches them.
        if ((dirtyFlags & 0x8L) != 0) {

            // These six assignments must match the source ids given to the callbacks in the
            // constructor; swapping one would route a button to another action.
            this.contactUs.setOnClickListener(mCallback14);
            this.facebook.setOnClickListener(mCallback11);
            this.feedback.setOnClickListener(mCallback13);
            this.instagram.setOnClickListener(mCallback10);
            this.rateUs.setOnClickListener(mCallback12);
            this.termsConditions.setOnClickListener(mCallback15);
        }
        // 0xc is bit 2 (viewModel) plus bit 3. After construction, 0x8 & 0xc is nonzero, so the
        // header receives the view model even when it is null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerLayout.setViewModel(viewModel);
        }
        // Runs the header's own pending bindings now, after both variables above have reached it.
        executeBindingsOn(headerLayout);
    }

    /**
     * Dispatches a click by source id to one SettingViewModel method. An unknown id matches no
     * case and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case reads mViewModel once, so the null check and the call use the same reference.
        // A click that arrives while no view model is set is silently ignored.
        switch(sourceId) {
            case 1: {
                // viewModel
                ai.prinolix.editor.home.ui.container.SettingViewModel viewModel1 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                // Source id 1 belongs to the instagram button.
                if (viewModelJavaLangObjectNull) {




                    viewModel1.openInstagram();
                }
                break;
            }
            case 2: {
                // viewModel
                ai.prinolix.editor.home.ui.container.SettingViewModel viewModel2 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 2, the facebook button.
                    viewModel2.openFacebook();
                }
                break;
            }
            case 3: {
                // viewModel
                ai.prinolix.editor.home.ui.container.SettingViewModel viewModel3 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 3, the rateUs button.
                    viewModel3.showRatingDialog();
                }
                break;
            }
            case 4: {
                // viewModel
                ai.prinolix.editor.home.ui.container.SettingViewModel viewModel4 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 4, the feedback button.
                    viewModel4.routeToFeedback();
                }
                break;
            }
            case 5: {
                // viewModel
                ai.prinolix.editor.home.ui.container.SettingViewModel viewModel5 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel5) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 5, the contactUs button.
                    viewModel5.routeToContactUs();
                }
                break;
            }
            case 6: {
                // viewModel
                ai.prinolix.editor.home.ui.container.SettingViewModel viewModel6 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel6) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 6, the termsConditions button.
                    viewModel6.routeToTermsConditions();
                }
                break;
            }
        }
    }
}
