/*
 * Concrete ButtonCardBinding for the premium-reward card. The public constructor maps six ids and
 * the root into a seven-slot array. The private one passes four of those views up to the parent
 * fields, casts the other two, clears the root CardView's tag, registers itself under
 * R.id.dataBinding and invalidates. With no variables and no observed fields, the dirty flag only
 * moves from -1 to 1 to 0.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

public final class PremiumRewardBinding extends ButtonCardBinding {
    /**
     * The ids fill slots 1 to 6; slot 0 is the CardView root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bClose, 1);
        sViewsWithIds.put(R.id.ivPremiumReward, 2);
        sViewsWithIds.put(R.id.tvLuckyText, 3);
        sViewsWithIds.put(R.id.btnPurchaseAction, 4);
        sViewsWithIds.put(R.id.tvFreeTrial, 5);
        sViewsWithIds.put(R.id.tvExplanationText, 6);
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
        // Schedules executeBindings(); hasPendingBindings() returns true until it runs.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public PremiumRewardBinding(View view) {
        // Seven slots: the root plus six ids.
        this(view, mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private PremiumRewardBinding(View view, Object[] objArr) {
        // Passes slots 1, 4, 6 and 3 as icon, button, titleText and descriptionText, matching the
        // ButtonCardBinding parameter order.
        super(null, view, (ImageView) objArr[1], (MaterialButton) objArr[4], (TextView) objArr[6], (TextView) objArr[3]);
        this.mDirtyFlags = -1L;
        // Views without a field are still type-checked.
        ImageView rewardImage = (ImageView) objArr[2];
        TextView freeTrialText = (TextView) objArr[5];
        ((CardView) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /** This layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }
}
