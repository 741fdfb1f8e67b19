package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.mirator.galnorio.R;

public final class PurchaseNavBinding extends SimpleBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout navHost;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Index 1 must match the slot cast in the private constructor.
        sparseIntArray.put(R.id.purchase_nav_host, 1);
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int i, int i2, Object obj) {
        // Always false, whatever the arguments.
        return false;
    }

    public PurchaseNavBinding(View view) {
        // 2 slots hold the root frame at 0 and the nav host at 1.
        this(view, g6.i_2.k(view, 2, null, sViewsWithIds));
    }

    private PurchaseNavBinding(View view, Object[] objArr) {
        super(null, view);
        // All bits set, then i() stores 1, which g() still reports as pending.
        this.mDirtyFlags = -1L;
        // The nav host has no field but is still type-checked.
        FragmentContainerView navHostContainer = (FragmentContainerView) objArr[1];
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.navHost = frameLayout;
        frameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        i();
    }
}
