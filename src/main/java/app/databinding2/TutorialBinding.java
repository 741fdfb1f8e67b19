/*
 * Binds the tutorial layout. The constructor maps twenty slots (the root plus nineteen views with
 * ids, grouped into four cards), keeps six of them and tags the root view with this binding. With
 * no variables, a bind pass only clears the single dirty bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirator.galnorio.R;

import androidx.databinding.DataBindingComponent;

public final class TutorialBinding extends TutorialBaseBinding {
    /**
     * Slots 3 to 19 form groups of card, title, video and description for draw (3, 5, 6, 7), auto
     * (8 to 11), text (12 to 15) and clone (16 to 19). Slot 4 is iv_constraint.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1; executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.ib_close, 1);
        VIEW_IDS.put(R.id.scrollView, 2);
        VIEW_IDS.put(R.id.iv_card_draw, 3);
        VIEW_IDS.put(R.id.iv_constraint, 4);
        VIEW_IDS.put(R.id.iv_title_draw, 5);
        VIEW_IDS.put(R.id.iv_video_draw, 6);
        VIEW_IDS.put(R.id.tv_description_draw, 7);
        VIEW_IDS.put(R.id.iv_card_auto, 8);
        VIEW_IDS.put(R.id.iv_title_auto, 9);
        VIEW_IDS.put(R.id.iv_video_auto, 10);
        VIEW_IDS.put(R.id.tv_description_auto, 11);
        VIEW_IDS.put(R.id.iv_card_text, 12);
        VIEW_IDS.put(R.id.iv_title_text, 13);
        VIEW_IDS.put(R.id.iv_video_text, 14);
        VIEW_IDS.put(R.id.tv_description_text, 15);
        VIEW_IDS.put(R.id.iv_card_clone, 16);
        VIEW_IDS.put(R.id.iv_title_clone, 17);
        VIEW_IDS.put(R.id.iv_video_clone, 18);
        VIEW_IDS.put(R.id.tv_description_clone, 19);
    }

    public TutorialBinding(View view) {
        this(view, mapBindings((DataBindingComponent) null, view, 20, null, VIEW_IDS));
    }

    private TutorialBinding(View view, Object[] o) {
        // video1 takes slot 10 (iv_video_auto), video2 slot 18 (iv_video_clone), video3 slot 6
        // (iv_video_draw) and video4 slot 14 (iv_video_text). The close button is slot 1 and the
        // scroll view slot 2.
        super(null, view, (ImageButton) o[1], (VideoView) o[10], (VideoView) o[18], (VideoView) o[6], (VideoView) o[14], (ScrollView) o[2]);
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
