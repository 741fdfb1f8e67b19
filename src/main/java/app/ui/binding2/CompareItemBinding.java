/*
 * Concrete binding for the compare item layout. The public constructor runs mapBindings over the
 * view tree into a five-slot array, and the private one casts the slots into the CompareBinding
 * fields, clears the root's tag and registers itself on the root. Every read and write of
 * mDirtyFlags happens inside synchronized(this), so hasPendingBindings() never sees a half-updated
 * value.
 */
package app.ui.binding2;

import ai.prinolix.photoeditor.custom.compare.CompareContainer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirator.galnorio.R;

public final class CompareItemBinding extends CompareBinding {
    /**
     * Maps each layout view id to its slot in the array mapBindings fills; slot 0 stays for the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.compareContainer, 1);
        sViewsWithIds.put(R.id.tvTag, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDescription, 4);
    }

    @Override
    public final void executeBindings() {
        // Resetting to 0 makes hasPendingBindings() false until invalidateAll() runs again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public CompareItemBinding(View view) {
        // The count 5 covers the root plus the four mapped ids; each mapped index must be below
        // it.
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private CompareItemBinding(View view, Object[] objArr) {
        super(null, view, (CompareContainer) objArr[1], (TextView) objArr[4], (TextView) objArr[2], (TextView) objArr[3]);
        // -1 marks every bit dirty until invalidateAll() sets it to 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Stores this binding under R.id.dataBinding so DataBindingUtil.getBinding(view) can
        // return it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /** This layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }
}
