/*
 * Concrete SimpleBinding for the purchase host layout. It maps the root FrameLayout and one
 * FragmentContainerView, keeps the root as navHost, and only type-checks the container without
 * storing it. The constructor registers the binding under R.id.dataBinding and invalidates, and
 * mDirtyFlags is touched only inside synchronized(this).
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.mirator.galnorio.R;

public final class PurchaseNavBinding extends SimpleBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Holds the root FrameLayout from slot 0, not the FragmentContainerView in slot 1.
     */
    public final FrameLayout navHost;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.purchase_nav_host, 1);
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
        // Asks the base class to run executeBindings() later, which then clears the flag.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public PurchaseNavBinding(View view) {
        // Two slots: the root at 0 and purchase_nav_host at 1.
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private PurchaseNavBinding(View view, Object[] objArr) {
        // SimpleBinding takes only the root and no child views.
        super(null, view);
        // All bits set, then invalidateAll() stores 1, which hasPendingBindings() still reports.
        this.mDirtyFlags = -1L;
        // The nav host has no field but is still type-checked.
        FragmentContainerView navHostContainer = (FragmentContainerView) objArr[1];
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.navHost = frameLayout;
        frameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /** This layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }
}
