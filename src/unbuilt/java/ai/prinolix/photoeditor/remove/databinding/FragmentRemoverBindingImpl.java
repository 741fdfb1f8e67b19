/*
 * Concrete binding for fragment_remover. The constructor maps the tagged views into an array,
 * hands them to the parent, attaches the nested task bar binding and schedules a first bind. Dirty
 * flags record what changed: bit 0 is the nested binding, bit 1 the view model and bit 2 a full
 * invalidate. executeBindings clears the flags under the lock, installs the click listener on
 * flBlocking, and pushes the view model into the task bar.
 */
package ai.prinolix.photoeditor.remove.databinding;

import ai.prinolix.photoeditor.remove.BR;
import ai.prinolix.photoeditor.remove.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRemoverBindingImpl extends FragmentRemoverBinding implements ai.prinolix.photoeditor.remove.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has eighteen slots. The root at index 0 contains the
        // layout_remover_task_bar include, whose binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_remover_task_bar"},
            new int[] {2},
            new int[] {R.layout.layout_remover_task_bar});
        // Maps view ids to slots 3 to 17. Slots 0 to 2 (the root, flBlocking and the include) are
        // not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.glView, 5);
        sViewsWithIds.put(R.id.trial_info_bar, 6);
        sViewsWithIds.put(R.id.expired_info_bar, 7);
        sViewsWithIds.put(R.id.brushSize, 8);
        sViewsWithIds.put(R.id.bgRvFeatures, 9);
        sViewsWithIds.put(R.id.materialButtonToggleGroup, 10);
        sViewsWithIds.put(R.id.btnDraw, 11);
        sViewsWithIds.put(R.id.btnErase, 12);
        sViewsWithIds.put(R.id.buttonRemove, 13);
        sViewsWithIds.put(R.id.pbLoading, 14);
        sViewsWithIds.put(R.id.lottiePbLoading, 15);
        sViewsWithIds.put(R.id.pbLoadingText, 16);
        sViewsWithIds.put(R.id.lottieSuccess, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentRemoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRemoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the nested task bar binding, matching case
        // 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (ai.prinolix.photoeditor.glengine.view.GLView) bindings[5]
            , (ai.prinolix.photoeditor.remove.databinding.LayoutRemoverTaskBarBinding) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.flBlocking.setTag(null);
        // Registers the included binding as a child, so changes it reports arrive through
        // onFieldChange.
        setContainedBinding(this.layoutEditingTaskBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new ai.prinolix.photoeditor.remove.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 2 alone rather than ORing. Since executeBindings
                // also masks with 6, the value 4 passes that test too (6 & 4 = 4). So a full
                // invalidate reinstalls the click listener and pushes the view model again.
                mDirtyFlags = 0x4L;
        }
        layoutEditingTaskBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the task bar counts as pending here, because executeBindings runs it
        // through executeBindingsOn.
        if (layoutEditingTaskBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ai.prinolix.photoeditor.remove.ui.RemoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ai.prinolix.photoeditor.remove.ui.RemoverViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks the view model as changed, and requestRebind then schedules
            // executeBindings to push it into the task bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEditingTaskBar((ai.prinolix.photoeditor.remove.databinding.LayoutRemoverTaskBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEditingTaskBar(ai.prinolix.photoeditor.remove.databinding.LayoutRemoverTaskBarBinding LayoutEditingTaskBar, int fieldId) {
        // Only a change to all of the nested binding's properties sets bit 0. With flags 0x1
        // alone, neither branch in executeBindings runs (6 & 1 = 0), so only executeBindingsOn
        // does any work.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the task bar binding observes lifecycle-aware data with the same owner.
        layoutEditingTaskBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change made while bindings run
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.prinolix.photoeditor.remove.ui.RemoverViewModel viewModel = mViewModel;
        // Mask 6 combines bit 1 (view model) and bit 2 (full invalidate).
        long dirtyFlags2 = 6 & dirtyFlags;
        if ((dirtyFlags & 0x4L) != 0) {
            this.flBlocking.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags2) != 0) {
            // The same view model object fills both task bar slots, acting as its compare listener
            // and as its event.
            this.layoutEditingTaskBar.setCompareEventListener(viewModel);
            this.layoutEditingTaskBar.setEvent(viewModel);
        }
        // Runs the task bar's pending bindings after its variables were set above, so it binds the
        // new values in this same pass.
        executeBindingsOn(layoutEditingTaskBar);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // no callback
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEditingTaskBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
