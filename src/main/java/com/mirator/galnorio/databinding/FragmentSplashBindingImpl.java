/*
 * Concrete binding for the splash layout that turns three Boolean LiveData from SplashViewModel
 * into the visibility of three view groups and routes the error button's clicks to retry. Setting
 * the model, or a change in any observed LiveData, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and recomputes only the views whose
 * inputs changed. Bits 0x1, 0x2 and 0x4 stand for isRetrying, isError and isLoading, 0x8 for the
 * model itself and 0x10 for a full invalidation. Higher bits exist only in the local copy during a
 * pass.
 */
package com.mirator.galnorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirator.galnorio.R;

public class FragmentSplashBindingImpl extends FragmentSplashBinding implements com.mirator.galnorio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 4 (the root, the button and the
        // three groups) are absent because mapBindings locates those views through their tags,
        // which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 5);
        sViewsWithIds.put(R.id.pbLoading, 6);
        sViewsWithIds.put(R.id.tvLoading, 7);
        sViewsWithIds.put(R.id.tvErrorHeading, 8);
        sViewsWithIds.put(R.id.tvErrorMessage, 9);
        sViewsWithIds.put(R.id.pbLoadingFull, 10);
        sViewsWithIds.put(R.id.tvLoadingFull, 11);
        sViewsWithIds.put(R.id.bannerAd, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching local field ids 0 to 2 in
        // onFieldChange. The casts follow the super constructor's parameter order, not index
        // order, so gLoading is slot 4 and gLoadingSplash is slot 3.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            );
        this.bError.setTag(null);
        this.gError.setTag(null);
        this.gLoading.setTag(null);
        this.gLoadingSplash.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks root as belonging to this binding, so a later lookup of the binding from the view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.mirator.galnorio.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass; invalidateAll replaces the all-ones initial flags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x10 alone already selects every
                // branch in executeBindings: each mask tested there includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the bits set by invalidateAll or setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id and leaves the binding unchanged.
        boolean variableSet = true;
        // 20: id of the viewModel variable
        if (20 == variableId) {
            setViewModel((com.mirator.galnorio.ui.splash.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mirator.galnorio.ui.splash.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read all three LiveData from the new model and move
            // the observers onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration: 0 is isRetrying, 1
        // is isError and 2 is isLoading. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRetrying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRetrying(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRetrying, int fieldId) {
        // 0: change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while the
            // views are being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsError = null;
        int viewModelIsErrorViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        int viewModelIsLoadingBooleanTrueViewGroupGONEViewGroupVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRetrying = null;
        int viewModelIsLoadingViewGroupVISIBLEViewVISIBLEViewGONEViewGONE = 0;
        boolean viewModelIsErrorGet = false;
        boolean viewModelIsLoadingGet = false;
        boolean viewModelIsRetryingGet = false;
        boolean viewModelIsRetryingGet1 = false;
        // Read once into a local, so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        com.mirator.galnorio.ui.splash.SplashViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1a = 0x10 | 0x8 | 0x2: error visibility is recomputed on a full invalidation, a
            // new model or an isError change.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isError
                    viewModelIsError = viewModel.isError();
                }
                // Moves the slot 1 observer onto the current LiveData; with a null model or a null
                // LiveData it only drops the old observer.
                updateLiveDataRegistration(1, viewModelIsError);

                    // read ViewModel.isError.getValue()
                    viewModelIsErrorGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsError != null ? viewModelIsError.getValue() : null);
                // safeUnbox turns a null value into false, so a missing model or an unset LiveData
                // hides the error group. Bits 0x800 and 0x1000 record which branch was taken, in
                // the local copy only.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsErrorGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read ViewModel.isError.getValue() ? View.VISIBLE : View.GONE
                viewModelIsErrorViewVISIBLEViewGONE = ((viewModelIsErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1d = 0x10 | 0x8 | 0x4 | 0x1: isLoading is re-read when isRetrying changes too,
            // because both loading groups depend on the pair.
            if ((dirtyFlags & 0x1dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateLiveDataRegistration(2, viewModelIsLoading);

                    // read ViewModel.isLoading.getValue()
                    viewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                // Loading true sets 0x100 and 0x4000, which the isRetrying block below tests.
                // Loading false sets 0x80 and 0x2000, so isRetrying is neither read nor
                // re-registered in that pass.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // isRetrying is only read while loading
        if ((dirtyFlags & 0x4100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRetrying
                    viewModelIsRetrying = viewModel.isRetrying();
                }
                updateLiveDataRegistration(0, viewModelIsRetrying);

                    // read ViewModel.isRetrying.getValue()
                    viewModelIsRetryingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRetrying != null ? viewModelIsRetrying.getValue() : null);
            // 0x4000 also comes only from loading being true, so the negation is computed only in
            // that case.
            if (((dirtyFlags & 0x4000L) != 0)) {

                    // read !ViewModel.isRetrying.getValue()
                    viewModelIsRetryingGet1 = !viewModelIsRetryingGet;
            }
        }

        // Worked cases: loading true with retrying true gives gLoading VISIBLE and gLoadingSplash
        // GONE. Loading true with retrying false gives the reverse. Loading false forces both
        // flags to false, so both groups are GONE.
        if ((dirtyFlags & 0x1dL) != 0) {

                // neither loading group is shown while not loading
                if (!viewModelIsLoadingGet) {
                    viewModelIsRetryingGet = false;
                    viewModelIsRetryingGet1 = false;
                }
                if ((dirtyFlags & 0x1dL) != 0) {
                    // Bits 0x20 to 0x400 record the retrying branches, in the local copy only.
                    if (viewModelIsRetryingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x1dL) != 0) {
                    if (viewModelIsRetryingGet1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read ViewModel.isLoading.getValue() ? !ViewModel.isRetrying.getValue() : false ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewGroupVISIBLEViewVISIBLEViewGONEViewGONE = ((viewModelIsRetryingGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.isLoading.getValue() ? ViewModel.isRetrying.getValue() : false ? View.VISIBLE : View.GONE
                viewModelIsLoadingBooleanTrueViewGroupGONEViewGroupVISIBLE = ((viewModelIsRetryingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full invalidation attaches the click listener, and the constructor triggers one.
        // Later model changes leave the listener in place, because the callback reads mViewModel
        // at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.bError.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.gError.setVisibility(viewModelIsErrorViewVISIBLEViewGONE);
        }
        // Both loading groups share one mask, so they are always updated together and at most one
        // of them is VISIBLE.
        if ((dirtyFlags & 0x1dL) != 0) {

            this.gLoading.setVisibility(viewModelIsLoadingBooleanTrueViewGroupGONEViewGroupVISIBLE);
            this.gLoadingSplash.setVisibility(viewModelIsLoadingViewGroupVISIBLEViewVISIBLEViewGONEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mirator.galnorio.ui.splash.SplashViewModel viewModel = mViewModel;



        // sourceId is not checked because mCallback1 is the only callback this binding creates. A
        // click before any model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.retry();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
