/*
 * Binds the purchase screen layout to a PurchaseViewModel and a close callback. The constructor
 * maps the inflated views, including three included package-card layouts, into fields, creates
 * five click callbacks and marks the binding dirty. Setters and change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, reads the view
 * model's state LiveData, and pushes visibility, texts and card states to the views before running
 * the three child bindings. Clicks come back through _internalCallbackOnClick by numeric source id
 * and go to either the close listener or the view model; mDirtyFlags is guarded by synchronizing
 * on this.
 */
package ai.prinolix.photoeditor.databinding;

import ai.prinolix.photoeditor.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class PurchaseFragmentBindingImpl extends PurchaseFragmentBinding implements ai.prinolix.photoeditor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 is the size of the view slot array (slots 0 to 13). Root slot 0 holds the three
        // included card layouts in slots 5, 6 and 7. The long card, in slot 6, is the one handled
        // as cardYearly; slots 5 and 7 are short cards.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_package_short_card", "layout_package_long_card", "layout_package_short_card"},
            new int[] {5, 6, 7},
            new int[] {ai.prinolix.photoeditor.R.layout.layout_package_short_card,
                ai.prinolix.photoeditor.R.layout.layout_package_long_card,
                ai.prinolix.photoeditor.R.layout.layout_package_short_card});
        // Views located by id rather than by tag go in slots 8 to 13. Slots 1 to 4 are tagged
        // views (close button, progress bar, action button, explanation text), whose tags the
        // constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ai.prinolix.photoeditor.R.id.vpCarousel, 8);
        sViewsWithIds.put(ai.prinolix.photoeditor.R.id.tvLabel1, 9);
        sViewsWithIds.put(ai.prinolix.photoeditor.R.id.tvLabel2, 10);
        sViewsWithIds.put(ai.prinolix.photoeditor.R.id.tvLabel3, 11);
        sViewsWithIds.put(ai.prinolix.photoeditor.R.id.tvLabel4, 12);
        sViewsWithIds.put(ai.prinolix.photoeditor.R.id.barrierPackages, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    private final android.widget.ProgressBar loadingProgress;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * Each mCallbackN forwards a click to _internalCallbackOnClick with source id N, so one switch
     * handles all five clickable views.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public PurchaseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 14-element array using the tags,
        // the include table and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PurchaseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four cases in onFieldChange: slot
        // 0 for the state LiveData and slots 1 to 3 for the child card bindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (ai.prinolix.photoeditor.databinding.LayoutPackageShortCardBinding) bindings[7]
            , (ai.prinolix.photoeditor.databinding.LayoutPackageShortCardBinding) bindings[5]
            , (ai.prinolix.photoeditor.databinding.LayoutPackageLongCardBinding) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Clears the tags mapBindings used to find these views, so the views keep no binding
        // markers.
        this.bClose.setTag(null);
        this.btnAction.setTag(null);
        // Registers each included card binding as a child of this one.
        setContainedBinding(this.cardLifeTime);
        setContainedBinding(this.cardWeekly);
        setContainedBinding(this.cardYearly);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[2];
        this.loadingProgress.setTag(null);
        this.tvExplanation.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback4 = new ai.prinolix.photoeditor.generated.callback.OnClickListener(this, 4);
        mCallback2 = new ai.prinolix.photoeditor.generated.callback.OnClickListener(this, 2);
        mCallback5 = new ai.prinolix.photoeditor.generated.callback.OnClickListener(this, 5);
        mCallback3 = new ai.prinolix.photoeditor.generated.callback.OnClickListener(this, 3);
        mCallback1 = new ai.prinolix.photoeditor.generated.callback.OnClickListener(this, 1);
        // Runs last so the callbacks already exist when the first pass sets them as click
        // listeners, which needs flag 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x40. That bit is inside the 0x61 mask, so one full pass
        // refreshes all state-driven views and also sets the click listeners.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        cardWeekly.invalidateAll();
        cardYearly.invalidateAll();
        cardLifeTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any bit of this binding is set or if any child still has work.
        // hasPendingBindings reports true in that case, else false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardWeekly.hasPendingBindings()) {
            return true;
        }
        if (cardYearly.hasPendingBindings()) {
            return true;
        }
        if (cardLifeTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was not accepted.
        boolean variableSet = true;
        if (BR.closeListener == variableId) {
            setCloseListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ai.prinolix.photoeditor.ui.detail.PurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCloseListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> CloseListener) {
        this.mCloseListener = CloseListener;
        synchronized(this) {
            // Bit 0x10 sits outside the 0x61 and 0x40 masks, so no view is rewritten. The click
            // handler reads mCloseListener at click time, so a new listener takes effect at once.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.closeListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ai.prinolix.photoeditor.ui.detail.PurchaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is inside the 0x61 mask, so the next pass reads the new view model's state
            // and re-registers its LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every card binding so their LiveData-backed expressions follow
        // the same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        cardWeekly.setLifecycleOwner(lifecycleOwner);
        cardYearly.setLifecycleOwner(lifecycleOwner);
        cardLifeTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a value was registered under; slot 0 comes from
        // updateLiveDataRegistration(0, ...). Returning true tells the caller to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<ai.prinolix.photoeditor.ui.models.IAPState>) object, fieldId);
            case 1 :
                return onChangeCardWeekly((ai.prinolix.photoeditor.databinding.LayoutPackageShortCardBinding) object, fieldId);
            case 2 :
                return onChangeCardYearly((ai.prinolix.photoeditor.databinding.LayoutPackageLongCardBinding) object, fieldId);
            case 3 :
                return onChangeCardLifeTime((ai.prinolix.photoeditor.databinding.LayoutPackageShortCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<ai.prinolix.photoeditor.ui.models.IAPState> ViewModelState, int fieldId) {
        // Only a BR._all change (the whole LiveData value) marks the state dirty. Other field ids
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardWeekly(ai.prinolix.photoeditor.databinding.LayoutPackageShortCardBinding CardWeekly, int fieldId) {
        // A whole-object change in the weekly card is accepted, so a rebind is scheduled and
        // executeBindingsOn then runs that card's own bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardYearly(ai.prinolix.photoeditor.databinding.LayoutPackageLongCardBinding CardYearly, int fieldId) {
        // Same as the weekly card, using bit 0x4 for the yearly (long) card.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardLifeTime(ai.prinolix.photoeditor.databinding.LayoutPackageShortCardBinding CardLifeTime, int fieldId) {
        // Same as the weekly card, using bit 0x8 for the lifetime card.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them under the lock. Changes that arrive while binding set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cardVisibility = 0;
        androidx.lifecycle.LiveData<ai.prinolix.photoeditor.ui.models.IAPState> viewModelState = null;
        ai.prinolix.photoeditor.ui.models.PackageCardState cardLifeTimeState = null;
        ai.prinolix.photoeditor.ui.models.PackageCardState cardWeeklyState = null;
        int viewModelIfLoadedInt0 = 0;
        ai.prinolix.photoeditor.ui.models.ResourceText purchaseBtnPositiveText = null;
        ai.prinolix.photoeditor.ui.detail.PurchaseViewModel viewModel = mViewModel;
        ai.prinolix.photoeditor.ui.models.IAPState viewModelStateGetValue = null;
        ai.prinolix.photoeditor.ui.models.IAPState.Loaded viewModelStateLoadedState = null;
        ai.prinolix.photoeditor.ui.models.PackageCardState cardYearlyState = null;
        ai.prinolix.photoeditor.ui.models.ResourceText purchaseExplanationText = null;
        boolean viewModelStateLoadedStateIsNotNull = false;
        boolean viewModelStateIsLoading = false;

        // 0x61 covers the state LiveData (0x1), the view model (0x20) and full invalidation
        // (0x40). Any of these means the state is read again.
        if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            // Observes the current LiveData in slot 0. Passing null, when there is no view model
            // or state, drops the previous registration.
            updateLiveDataRegistration(0, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.getValue()
                viewModelStateGetValue = viewModelState.getValue();
            }


            if (viewModelStateGetValue != null) {
                // read viewModel.state.getValue().isLoading()
                viewModelStateIsLoading = viewModelStateGetValue.isLoading();
                // read viewModel.state.getValue().getLoadedState()
                viewModelStateLoadedState = viewModelStateGetValue.getLoadedState();
            }
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelStateIsLoading) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read viewModel.state.getValue().isLoading() ? View.VISIBLE : View.INVISIBLE
                viewModelIfLoadedInt0 = ((viewModelStateIsLoading) ? (View.VISIBLE) : (View.INVISIBLE));


            if (viewModelStateLoadedState != null) {
                // read viewModel.state.getValue().getLoadedState() != null
                viewModelStateLoadedStateIsNotNull = viewModelStateLoadedState != null;
            }
            // A non-null loaded state sets 0x100, 0x1000, 0x4000, 0x40000 and 0x100000, which gate
            // the reads of the yearly, weekly, explanation, action-text and lifetime values below.
            // Without it those values stay null.
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelStateLoadedStateIsNotNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }


                // read viewModel.state.getValue().getLoadedState() != null ? View.VISIBLE : View.INVISIBLE
                cardVisibility = ((viewModelStateLoadedStateIsNotNull) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Runs only when the loaded state is non-null.
        if ((dirtyFlags & 0x40000L) != 0) {


                if (viewModelStateLoadedState != null) {
                    // read viewModel.state.getValue().getLoadedState().getActionBtnText()
                    purchaseBtnPositiveText = viewModelStateLoadedState.getActionBtnText();
                }
        }
        if ((dirtyFlags & 0x100000L) != 0) {


                if (viewModelStateLoadedState != null) {
                    // read viewModel.state.getValue().getLoadedState().getLifetimeCard()
                    cardLifeTimeState = viewModelStateLoadedState.getLifetimeCard();
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {


                if (viewModelStateLoadedState != null) {
                    // read viewModel.state.getValue().getLoadedState().getWeeklyCard()
                    cardWeeklyState = viewModelStateLoadedState.getWeeklyCard();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {


                if (viewModelStateLoadedState != null) {
                    // read viewModel.state.getValue().getLoadedState().getYearlyCard()
                    cardYearlyState = viewModelStateLoadedState.getYearlyCard();
                }
        }
        if ((dirtyFlags & 0x4000L) != 0) {


                if (viewModelStateLoadedState != null) {
                    // read viewModel.state.getValue().getLoadedState().getExplanationText()
                    purchaseExplanationText = viewModelStateLoadedState.getExplanationText();
                }
        }
        // All state-driven view writes happen together. Without a loaded state each card receives
        // a null state and the two adapter calls receive null text.
        if ((dirtyFlags & 0x61L) != 0) {

            this.btnAction.setVisibility(cardVisibility);
            ai.prinolix.photoeditor.ui.bindings.PurchaseScreenBindingsKt.setPurchaseActionText(this.btnAction, purchaseBtnPositiveText);
            this.cardLifeTime.getRoot().setVisibility(cardVisibility);
            this.cardLifeTime.setState(cardLifeTimeState);
            this.cardWeekly.getRoot().setVisibility(cardVisibility);
            this.cardWeekly.setState(cardWeeklyState);
            this.cardYearly.getRoot().setVisibility(cardVisibility);
            this.cardYearly.setState(cardYearlyState);
            this.loadingProgress.setVisibility(viewModelIfLoadedInt0);
            this.tvExplanation.setVisibility(cardVisibility);
            ai.prinolix.photoeditor.ui.bindings.PurchaseScreenBindingsKt.setPurchaseExplanation(this.tvExplanation, purchaseExplanationText);
        }
        // Listeners are attached only on full invalidation, since the callback objects are final
        // and never change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.bClose.setOnClickListener(mCallback1);
            this.btnAction.setOnClickListener(mCallback5);
            this.cardLifeTime.getRoot().setOnClickListener(mCallback4);
            this.cardWeekly.getRoot().setOnClickListener(mCallback2);
            this.cardYearly.getRoot().setOnClickListener(mCallback3);
        }
        // Child bindings run after their setState calls above, so they render the new state in
        // this same pass.
        executeBindingsOn(cardWeekly);
        executeBindingsOn(cardYearly);
        executeBindingsOn(cardLifeTime);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map as follows: 1 calls the close listener, 2 selects weekly, 3 yearly, 4
        // lifetime, and 5 starts the purchase. Fields are read at click time, so a click with a
        // null target does nothing.
        switch(sourceId) {
            case 1: {
                // closeListener != null
                boolean closeListenerJavaLangObjectNull = false;
                // closeListener
                kotlin.jvm.functions.Function0<kotlin.Unit> closeListener_1 = mCloseListener;

                closeListenerJavaLangObjectNull = (closeListener_1) != (null);
                if (closeListenerJavaLangObjectNull) {
                    closeListener_1.invoke();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;
                // viewModel
                ai.prinolix.photoeditor.ui.detail.PurchaseViewModel viewModel_1 = mViewModel;

                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {




                    viewModel_1.onLifetimePackageSelection();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull_2 = false;
                // viewModel
                ai.prinolix.photoeditor.ui.detail.PurchaseViewModel viewModel_2 = mViewModel;

                viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {




                    viewModel_2.onWeeklyPackageSelection();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull_3 = false;
                // viewModel
                ai.prinolix.photoeditor.ui.detail.PurchaseViewModel viewModel_3 = mViewModel;

                viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
                if (viewModelJavaLangObjectNull_3) {




                    viewModel_3.purchase();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull_4 = false;
                // viewModel
                ai.prinolix.photoeditor.ui.detail.PurchaseViewModel viewModel_4 = mViewModel;

                viewModelJavaLangObjectNull_4 = (viewModel_4) != (null);
                if (viewModelJavaLangObjectNull_4) {




                    viewModel_4.onYearlyPackageSelection();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): cardWeekly
        flag 2 (0x4L): cardYearly
        flag 3 (0x8L): cardLifeTime
        flag 4 (0x10L): closeListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
