/*
 * Concrete binding for an offer layout with a close button, minute and second texts, original and
 * discounted prices, an explanation, a call-to-action block and a terms text. The public
 * constructor maps twelve ids plus the root into a thirteen-slot array. The private one passes
 * eight of those views to BaseBinding, casts the rest, clears the root's tag, registers itself on
 * the root and invalidates. There are no variables and no observable fields, so executeBindings()
 * only clears the dirty flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirator.galnorio.R;

public final class OfferBinding extends BaseBinding {
    /**
     * Ids fill slots 1 through 12; slot 0 is the root, which the constructor casts to
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.text_offer_ends_in, 2);
        sViewsWithIds.put(R.id.text_minutes, 3);
        sViewsWithIds.put(R.id.text_colon, 4);
        sViewsWithIds.put(R.id.text_seconds, 5);
        sViewsWithIds.put(R.id.text_original_price, 6);
        sViewsWithIds.put(R.id.text_discounted_price, 7);
        sViewsWithIds.put(R.id.tvExplanationText, 8);
        sViewsWithIds.put(R.id.layoutCallToAction, 9);
        sViewsWithIds.put(R.id.tvClaimNow, 10);
        sViewsWithIds.put(R.id.ivIcon, 11);
        sViewsWithIds.put(R.id.tvToc, 12);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings() report nothing pending.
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
        // Asks the base class to run executeBindings() later; hasPendingBindings() stays true
        // until then.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public OfferBinding(View view) {
        // 13 covers the root plus twelve ids; every index in sViewsWithIds must be below this
        // count.
        this(view, mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private OfferBinding(View view, Object[] objArr) {
        // BaseBinding receives, in order, close_button, layoutCallToAction, the discounted price,
        // minutes, original price, seconds, explanation and terms views.
        super(null, view, (ImageView) objArr[1], (ConstraintLayout) objArr[9], (TextView) objArr[7], (TextView) objArr[3], (TextView) objArr[6], (TextView) objArr[5], (TextView) objArr[8], (TextView) objArr[12]);
        // -1 sets every bit, then invalidateAll() narrows it to 1, still reported as pending.
        this.mDirtyFlags = -1L;
        // Views without a field are still type-checked.
        ImageView offerIcon = (ImageView) objArr[11];
        TextView colonText = (TextView) objArr[4];
        TextView offerEndsText = (TextView) objArr[2];
        TextView claimNowText = (TextView) objArr[10];
        ((LinearLayout) objArr[0]).setTag(null);
        // Registers this binding under R.id.dataBinding before the first invalidation.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /** This layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }
}
