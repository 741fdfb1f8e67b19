/*
 * Concrete binding for the filters layout. It maps the root FrameLayout and one ImageView with
 * mapBindings, hands the image to AbstractImageBinding and keeps the root as filtersContainer.
 * Dirty tracking follows the same cycle as the other bindings here: the constructor stores -1,
 * invalidateAll() sets 1 and requests a rebind, and executeBindings() clears the flag to 0.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.binding2.AbstractImageBinding;

import com.mirator.galnorio.R;

public final class FiltersBinding extends AbstractImageBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout filtersContainer;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // imgFilters goes to slot 1; slot 0 is the root, cast to FrameLayout below.
        sparseIntArray.put(R.id.imgFilters, 1);
    }

    @Override
    public final void executeBindings() {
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
        // Schedules executeBindings() through the base class; until that runs,
        // hasPendingBindings() stays true.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public FiltersBinding(View view) {
        // Two slots: the root and imgFilters.
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private FiltersBinding(View view, Object[] objArr) {
        super(null, view, (ImageView) objArr[1]);
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.filtersContainer = frameLayout;
        frameLayout.setTag(null);
        // Tags the root so DataBindingUtil.getBinding(view) returns this object.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /** This layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }
}
