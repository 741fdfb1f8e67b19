/*
 * Holds the views of the small native-ad card, a layout with no variables. bindViews fills an
 * array of views by slot using sViewsWithIds, and a caller takes the card, the ad view and the
 * body text from it for the constructor. A dirty flag guarded by the instance lock tracks pending
 * work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package b;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirator.galnorio.R;

/**
 * Binding of layout/native_ad_small_layout: the small native ad in a card.
 */
public class NativeAdSmallLayoutBinding extends ViewDataBinding {
    /**
     * Slot 0 belongs to the root, so these ids use slots 1 to 6, with the headline ahead of the ad
     * view. bindViews needs a count of at least 7 for slot 6 to fit.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.small_native_headline, 1);
        sViewsWithIds.put(R.id.small_native_ad_view, 2);
        sViewsWithIds.put(R.id.small_native_content, 3);
        sViewsWithIds.put(R.id.small_native_icon, 4);
        sViewsWithIds.put(R.id.small_native_body, 5);
        sViewsWithIds.put(R.id.small_native_call_to_action, 6);
    }

    public long mDirtyFlags;
    public final CardView rootView;
    public final NativeAdView nativeAdView;
    public final MaterialTextView body;

    public NativeAdSmallLayoutBinding(Object bindingComponent, View root, CardView rootCard, NativeAdView nativeAdView, MaterialTextView body) {
        super(bindingComponent, root, 0);
        this.rootView = rootCard;
        this.nativeAdView = nativeAdView;
        this.body = body;
    }

    /** Collects the views of this layout into their binding slots (slot 0 is the root). */
    public static Object[] bindViews(View root, int count, SparseIntArray viewsWithIds) {
        return mapBindings((DataBindingComponent) null, root, count, null, viewsWithIds);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }
}
