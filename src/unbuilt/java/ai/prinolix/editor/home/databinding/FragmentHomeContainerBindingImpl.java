/*
 * Binds the home container layout: a drawer whose navigation view embeds the general settings
 * layout, plus an app bar, toolbar, title, loading animation and a blocking frame. The two
 * variables, packageModel and viewModel, are stored by their setters, which flag a dirty bit and
 * request a rebind. executeBindings then pushes both values into the nested generalSettings
 * binding and, on a full invalidation, attaches the click listener to the blocking frame.
 * Invalidation, pending-binding checks and the lifecycle owner are all forwarded to the nested
 * binding, so the pair behaves as one unit.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentHomeContainerBindingImpl extends FragmentHomeContainerBinding implements ai.prinolix.editor.home.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots cover every bound view. Slot 2 (the navigation view) includes the
        // general_settings layout, whose binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"general_settings"},
            new int[] {3},
            new int[] {ai.prinolix.editor.home.R.layout.general_settings});
        // Views found by id are placed in slots 4 to 7, after the views and include that are bound
        // through layout data.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.appBarLayout, 4);
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.toolbar, 5);
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.tvTitle, 6);
        sViewsWithIds.put(ai.prinolix.editor.home.R.id.lottiePbLoading, 7);
    }
    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1. It is attached only to
     * flBlocking.
     */
    private final android.view.View.OnClickListener mCallback1;

    // bit 0: generalSettings, bit 1: packageModel, bit 2: viewModel, bit 3: listeners (set by invalidateAll)
    private long mDirtyFlags = -1L;

    public FragmentHomeContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 8 slots using the two
        // static tables; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHomeContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the one observed field is the nested generalSettings
        // binding, which appears as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (ai.prinolix.editor.home.databinding.GeneralSettingsBinding) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.drawerLayout.setTag(null);
        this.flBlocking.setTag(null);
        // Makes generalSettings a child of this binding, so its rebind requests are routed through
        // this one instead of being scheduled on their own.
        setContainedBinding(this.generalSettings);
        this.navView.setTag(null);
        setRootTag(root);
        mCallback1 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 1);
        // Runs last, once mCallback1 exists, so the first executeBindings sees bit 3 and can
        // attach the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are dropped. Nothing is lost,
                // because the masks 0xa and 0xc in executeBindings both include bit 3 and push
                // both variables anyway.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the nested binding as well, so its own listeners and values are re-applied
        // on the same pass.
        generalSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including bit 0, which is set when the nested binding changes as a
            // whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (generalSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves this binding unchanged and returns false, telling the caller the
        // variable was not consumed.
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
        // The field is written before the dirty bit is set, so a rebind triggered by the bit
        // always reads the new value.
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
        generalSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGeneralSettings((ai.prinolix.editor.home.databinding.GeneralSettingsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGeneralSettings(ai.prinolix.editor.home.databinding.GeneralSettingsBinding GeneralSettings, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0 and reports true; any other field id is
        // ignored.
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
            // Reading and clearing under the lock means a setter running at the same time sets its
            // bit for the next pass instead of having it wiped after being read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.prinolix.editor.home.model.PurchasePackageModel packageModel = mPackageModel;
        ai.prinolix.editor.home.ui.container.SettingViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x8L) != 0) {
            this.flBlocking.setOnClickListener(mCallback1);
        }
        // 0xa is bit 1 (packageModel) plus bit 3 (invalidateAll). Right after construction the
        // flags are 0x8, and 0x8 & 0xa is nonzero, so a null packageModel is still pushed down.
        if ((dirtyFlags & 0xaL) != 0) {
            this.generalSettings.setPackageModel(packageModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.generalSettings.setViewModel(viewModel);
        }
        // Executes the nested binding's pending work within this same pass, after the values above
        // have been pushed into it.
        executeBindingsOn(generalSettings);
    }

    // Clicks on the blocking overlay are consumed without any action
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    }
}
