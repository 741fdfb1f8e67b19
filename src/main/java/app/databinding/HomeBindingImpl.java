/*
 * Binds the home screen and drives the nested drawer binding. The constructor maps nine slots,
 * with the general_settings layout included into slot 3 as the nested binding, registers that
 * binding as contained and calls invalidateAll. setVariable stores the home model and sets bit 4,
 * and executeBindings then hands the model down and runs the nested bindings in the same pass.
 * hasPendingBindings, invalidateAll and setLifecycleOwner each reach the nested binding as well,
 * which keeps the two bindings in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.mirator.galnorio.R;

import androidx.databinding.ViewDataBinding;
import app.callback.BindingCallback;
import app.callback.ClickCallback;
import app.datastore.internal.DrawerViewModel;

public final class HomeBindingImpl extends HomeBinding implements BindingCallback {
    public final ClickCallback clickListener;
    public long dirtyFlags;
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(9);
    public static final SparseIntArray viewIdMap;

    static {
        // The view in slot 2 includes general_settings, and the binding for that include goes into
        // slot 3.
        includedLayouts.setIncludes(2, new String[]{"general_settings"}, new int[]{3}, new int[]{R.layout.general_settings});

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appBarLayout, 4);
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.tvTitle, 6);
        viewIdMap.put(R.id.editorHomeFragment, 7);
        viewIdMap.put(R.id.lottiePbLoading, 8);
    }

    public HomeBindingImpl(View view) {
        this(view, mapBindings(null, view, 9, includedLayouts, viewIdMap));
    }

    private HomeBindingImpl(View view, Object[] objArr) {
        super(null, view, (DrawerLayout) objArr[0], (FrameLayout) objArr[1], (NavigationDrawerBinding) objArr[3], (LottieAnimationView) objArr[8], (NavigationView) objArr[2], (MaterialToolbar) objArr[5]);
        this.dirtyFlags = -1;

        AppBarLayout appBarLayout = (AppBarLayout) objArr[4];
        FragmentContainerView editorHomeFragment = (FragmentContainerView) objArr[7];
        this.contentFrame.setTag(null);
        this.drawerLayout.setTag(null);
        NavigationDrawerBinding navigationDrawerBinding = this.navigationDrawerPart;
        if (navigationDrawerBinding != null) {
            // Registers the nested binding so its rebind requests and changes reach this binding.
            setContainedBinding(navigationDrawerBinding);
        }
        this.navigationView.setTag(null);
        TextView tvTitle = (TextView) objArr[6];
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickCallback(this, 1, 0);
        invalidateAll();
    }

    /**
     * Click callback 1 is wired to the content frame, but clicks there do nothing.
     */
    @Override
    public final void handleClick(int i) {
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {

            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DrawerViewModel drawerViewModel = this.homeModel;
        // Bit 4 comes from setVariable and bit 8 from invalidateAll. For example, a new model
        // alone gives j = 4: 4 & 8 and 4 & 10 are 0 and 4 & 12 is 4, so only the model hand-off
        // runs. After invalidateAll, j = 8 passes all three masks.
        long j2 = 10 & j;
        if ((j & 8) != 0) {
            this.contentFrame.setOnClickListener(this.clickListener);
        }
        if (j2 != 0) {
            // The cast is unchecked, so the nested binding must be a NavigationDrawerBindingImpl
            // or this throws ClassCastException.
            NavigationDrawerBindingImpl navigationDrawerBindingImpl = (NavigationDrawerBindingImpl) this.navigationDrawerPart;
            synchronized (navigationDrawerBindingImpl) {

                // Bit 2 falls in the nested binding's mask 10, so its next pass unchecks the
                // notification switch.
                navigationDrawerBindingImpl.dirtyFlags |= 2;
            }
            navigationDrawerBindingImpl.notifyPropertyChanged(17);
            navigationDrawerBindingImpl.requestRebind();
        }
        if ((j & 12) != 0) {
            NavigationDrawerBindingImpl navigationDrawerBindingImpl2 = (NavigationDrawerBindingImpl) this.navigationDrawerPart;
            // Passes the model down and sets the nested bit 4, so the nested binding's next pass
            // gives the model to the drawer header.
            navigationDrawerBindingImpl2.viewModel = drawerViewModel;
            synchronized (navigationDrawerBindingImpl2) {

                navigationDrawerBindingImpl2.dirtyFlags |= 4;
            }
            navigationDrawerBindingImpl2.notifyPropertyChanged(21);
            navigationDrawerBindingImpl2.requestRebind();
        }
        // Runs the nested binding's pending work now instead of waiting for its own scheduled
        // pass.
        executeBindingsOn(this.navigationDrawerPart);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.navigationDrawerPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites all bits with 8, then invalidates the nested binding too before scheduling a
     * rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        this.navigationDrawerPart.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the nested binding. A change with field id 0 marks bit 1 and returns true;
     * other ids return false.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        NavigationDrawerBinding navigationDrawerBinding = (NavigationDrawerBinding) obj;
        if (i2 == 0) {
            synchronized (this) {

                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner down so the nested binding's observers follow the same lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.navigationDrawerPart.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable 21 is the view model, the id the containing binding notifies when it passes one on.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 21) {
            this.homeModel = (DrawerViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(21);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
