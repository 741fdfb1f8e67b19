/*
 * Binds an instance item layout whose FrameLayout root and two image views are mapped from a
 * three-slot array, then stores this binding on the root under R.id.dataBinding. With no
 * variables, a bind pass only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mirator.galnorio.R;

import androidx.databinding.DataBindingComponent;

public final class InstanceItemBinding extends InstanceItemBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 so bindings read as pending. The constructor's invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1;
    public final FrameLayout root;

    static {
        VIEW_IDS.put(R.id.ivInstance, 1);
        VIEW_IDS.put(R.id.ic_selected, 2);
    }

    public InstanceItemBinding(View view) {
        this(view, mapBindings((DataBindingComponent) null, view, 3, null, VIEW_IDS));
    }

    private InstanceItemBinding(View view, Object[] o) {
        // Slot 1 (ivInstance) becomes ivRight and slot 2 (ic_selected) becomes ic_selected.
        super(null, view, (ImageView) o[1], (ImageView) o[2]);
        this.root = (FrameLayout) o[0];
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
    public final boolean setVariable(int variableId, Object value) {
        // Returns false for every id because this binding has no variables to set.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
