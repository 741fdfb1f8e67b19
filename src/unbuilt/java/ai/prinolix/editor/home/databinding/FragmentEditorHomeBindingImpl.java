/*
 * Concrete binding for the editor home fragment. It wires three click targets to
 * EditorHomeViewModel, loads the banner drawable, and shows the premium button only while the view
 * model's checkSubscription LiveData is not true. Setting the view model, or a change in that
 * LiveData, sets bits in mDirtyFlags and requests a rebind; executeBindings copies and clears them
 * and touches only the views whose inputs changed. Click listeners and the banner are set only on
 * a full invalidate, because each click reads mViewModel at the moment of the tap.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.BR;
import ai.prinolix.editor.home.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEditorHomeBindingImpl extends FragmentEditorHomeBinding implements ai.prinolix.editor.home.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tvEditPhoto is found by its id, at slot 5. Slots 0 to 4 come from binding tags,
        // which the constructor clears.
        sViewsWithIds.put(R.id.tvEditPhoto, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener carries a sourceId: mCallback4 is 1 (premium button), mCallback5 is 2 (editor
     * card) and mCallback6 is 3 (editor button).
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;

    public FragmentEditorHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6-slot array holds 0 the root ConstraintLayout, 1 ivBanner, 2 btnPremium, 3
        // editorCardView, 4 btnEditor and 5 tvEditPhoto.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEditorHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field: slot 0 is the checkSubscription LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        this.btnEditor.setTag(null);
        this.btnPremium.setTag(null);
        this.editorCardView.setTag(null);
        this.ivBanner.setTag(null);
        // The root layout has no public field, so it is kept here, and its tag is cleared like
        // those of the other bound views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 2);
        mCallback6 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 3);
        mCallback4 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first pass sets the
        // listeners, the banner and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. It drives listener and banner setup and also
                // falls inside the 0x7 mask for the premium button.
                mDirtyFlags = 0x4L;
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
        // Any other variable id is rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((ai.prinolix.editor.home.ui.editor.EditorHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ai.prinolix.editor.home.ui.editor.EditorHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside 0x7, so a new view model re-registers checkSubscription and
            // recomputes the premium button visibility. It leaves the listeners and the banner as
            // they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckSubscription((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckSubscription(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckSubscription, int fieldId) {
        // Only a whole-value change (BR._all) sets 0x1 and returns true, and that return makes the
        // base class schedule a rebind.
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
        // Copying and clearing under the lock means a change during this pass sets new bits and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelCheckSubscriptionGetValue = null;
        int viewModelCheckSubscriptionGetValueViewGONEViewVISIBLE = 0;
        boolean viewModelCheckSubscriptionGetValueViewModelCheckSubscriptionGetValueBooleanFalseBooleanTrue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckSubscription = null;
        int ivBannerAndroidDrawableHomeBanner = 0;
        ai.prinolix.editor.home.ui.editor.EditorHomeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x4L) != 0) {

            // The banner resource id is needed only when the listeners are set up, which happens
            // on a full invalidate.
            ivBannerAndroidDrawableHomeBanner = R.drawable.home_banner;
        }
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkSubscription
                        viewModelCheckSubscription = viewModel.getCheckSubscription();
                    }
                    // Registers the current LiveData in slot 0. When the view model is null, null
                    // is passed, which drops any earlier observation.
                    updateLiveDataRegistration(0, viewModelCheckSubscription);


                    // With no LiveData the value stays null. safeUnbox treats null as false, so
                    // null or false makes the button VISIBLE and only true makes it GONE.
                    if (viewModelCheckSubscription != null) {
                        // read viewModel.checkSubscription.getValue()
                        viewModelCheckSubscriptionGetValue = viewModelCheckSubscription.getValue();
                    }


                    // read !viewModel.checkSubscription.getValue()
                    viewModelCheckSubscriptionGetValueViewModelCheckSubscriptionGetValueBooleanFalseBooleanTrue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckSubscriptionGetValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelCheckSubscriptionGetValueViewModelCheckSubscriptionGetValueBooleanFalseBooleanTrue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read !viewModel.checkSubscription.getValue() ? View.VISIBLE : View.GONE
                    viewModelCheckSubscriptionGetValueViewGONEViewVISIBLE = ((viewModelCheckSubscriptionGetValueViewModelCheckSubscriptionGetValueBooleanFalseBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // btnEditor (id 3) and editorCardView (id 2) both lead to onEditorClicked, and
            // btnPremium (id 1) leads to onPremiumClicked.
            this.btnEditor.setOnClickListener(mCallback6);
            this.btnPremium.setOnClickListener(mCallback4);
            this.editorCardView.setOnClickListener(mCallback5);
            ai.prinolix.editor.home.ui.binding.LoadBannerResourceKt.loadBannerResource(this.ivBanner, ivBannerAndroidDrawableHomeBanner);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: when checkSubscription holds true, !true is false, so the visibility
            // becomes View.GONE.
            this.btnPremium.setVisibility(viewModelCheckSubscriptionGetValueViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with. A tap while mViewModel is null does
        // nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                ai.prinolix.editor.home.ui.editor.EditorHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {






                    viewModel.onEditorClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ai.prinolix.editor.home.ui.editor.EditorHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEditorClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ai.prinolix.editor.home.ui.editor.EditorHomeViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPremiumClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkSubscription
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !viewModel.checkSubscription.getValue() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): !viewModel.checkSubscription.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
