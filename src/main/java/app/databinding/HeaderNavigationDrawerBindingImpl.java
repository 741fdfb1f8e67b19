/*
 * Binds the drawer header layout. The constructor maps the inflated views into four slots, clears
 * their binding tags and calls invalidateAll, so a first binding pass is scheduled. Dirty bit 4 is
 * set by invalidateAll and by setVariable, and it makes executeBindings attach the one click
 * callback to the upgrade button. Clicks come back through handleClick, which reads the
 * DrawerViewModel at that moment, so a model set later still receives them. No observable fields
 * are watched, so onFieldChange reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

import app.analytics.AppEvent;
import androidx.databinding.ViewDataBinding;
import app.callback.ClickCallback;
import app.datastore.internal.DrawerViewModel;
import app.datastore.internal.SettingsAction;
import app.flow.observer.Event;

public final class HeaderNavigationDrawerBindingImpl extends HeaderNavigationDrawerBinding implements app.callback.BindingCallback {
    public final ClickCallback clickListener;
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Ids of views without binding expressions, mapped to slots 2 and 3 of the array that
        // mapBindings builds.
        sparseIntArray.put(R.id.photoStudioLogo, 2);
        sparseIntArray.put(R.id.planLabel, 3);
    }

    public HeaderNavigationDrawerBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }

    private HeaderNavigationDrawerBindingImpl(View view, Object[] objArr) {
        super(null, view, (MaterialButton) objArr[1], (AppCompatImageView) objArr[3]);
        this.dirtyFlags = -1;
        AppCompatImageView photoStudioLogo = (AppCompatImageView) objArr[2];
        this.upgradeButton.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickCallback(this, 1, 0);
        invalidateAll();
    }

    /**
     * The callback id is ignored. With a view model, the click posts a TRIAL settings event to
     * mutableTier and logs AppEvent(3); with none, it does nothing.
     */
    @Override
    public final void handleClick(int i) {
        DrawerViewModel drawerViewModel = this.viewModel;
        if (drawerViewModel != null) {
            drawerViewModel.mutableTier.setValue(new Event(SettingsAction.TRIAL));
            drawerViewModel.analytics.logEvent(new AppEvent(3));
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        // Flags are read and cleared under the lock, so bits set by another thread during this
        // pass wait for the next one.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((j & 4) != 0) {
            this.upgradeButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so all pending bits collapse to 4, the one bit
            // executeBindings checks.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Variable 21 is the view model, the id the containing binding notifies when it passes one on.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 21) {
            this.viewModel = (DrawerViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(21);
            super.requestRebind();
            return true;
        }
        return false;
    }

    /**
     * Public so the containing binding can ask this nested binding to rebind.
     */
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }
}
