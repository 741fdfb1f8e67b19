package app.ui.binding2;

import ai.prinolix.photoeditor.custom.compare.CompareContainer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirator.galnorio.R;

public final class CompareItemBinding extends CompareBinding {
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
    public final void d() {
        // Resetting to 0 makes g() return false until i() runs again.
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
        return false;
    }

    public CompareItemBinding(View view) {
        // 5 slots hold the root at 0 plus the four ids mapped at 1 to 4.
        this(view, g6.i_2.k(view, 5, null, sViewsWithIds));
    }

    private CompareItemBinding(View view, Object[] objArr) {
        super(null, view, (CompareContainer) objArr[1], (TextView) objArr[4], (TextView) objArr[2], (TextView) objArr[3]);
        // -1 marks every bit dirty until i() sets it to 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        i();
    }
}
