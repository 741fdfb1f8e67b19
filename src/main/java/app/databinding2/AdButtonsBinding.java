/*
 * Binds the ad buttons layout. The constructor maps the root and two views with ids into a
 * three-entry array, passes two of them to the base, and tags the root view with this binding.
 * There are no variables or observed fields, so the dirty flag only records whether the single
 * empty bind pass has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirator.galnorio.R;

import androidx.databinding.DataBindingComponent;

public final class AdButtonsBinding extends AdButtonsBaseBinding {
    /**
     * Gives the slot index for each view id; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 so bindings read as pending. The constructor's invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.watchAdBtn, 1);
        VIEW_IDS.put(R.id.removeAdBtn, 2);
    }

    public AdButtonsBinding(View view) {
        this(view, mapBindings((DataBindingComponent) null, view, 3, null, VIEW_IDS));
    }

    private AdButtonsBinding(View view, Object[] o) {
        // Slot 2 (removeAdBtn) becomes layoutLeft and slot 1 (watchAdBtn) becomes layoutRight.
        super(null, view, (ConstraintLayout) o[2], (ConstraintLayout) o[1]);
        ((ConstraintLayout) o[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
