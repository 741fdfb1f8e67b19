/*
 * Holds the views of the large native ad layout for the code that fills in an ad. No variables are
 * bound, so the data-binding hooks do no more than keep one dirty flag. The static id table maps
 * the layout's eleven ad view ids to binding slots 1 to 11, and bindViews hands that table to
 * mapBindings to collect the views.
 */
package b;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirator.galnorio.R;

/**
 * Binding of layout/layout_admob_native_max: the large AdMob native ad (media, icon, headline, body, call to action).
 */
public class AdmobNativeMaxBinding extends ViewDataBinding {
    /**
     * Filled once when the class loads. The slot numbers give each view's index in the array
     * bindViews returns, e.g. the headline view ends up at index 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ad_max_media, 1);
        sViewsWithIds.put(R.id.ad_max_media_card, 2);
        sViewsWithIds.put(R.id.ad_max_headline, 3);
        sViewsWithIds.put(R.id.ad_max_icon, 4);
        sViewsWithIds.put(R.id.ad_max_media_container, 5);
        sViewsWithIds.put(R.id.ad_max_icon_card, 6);
        sViewsWithIds.put(R.id.ad_max_cta_card, 7);
        sViewsWithIds.put(R.id.ad_max_choices, 8);
        sViewsWithIds.put(R.id.ad_max_body, 9);
        sViewsWithIds.put(R.id.ad_max_call_to_action, 10);
        sViewsWithIds.put(R.id.ad_max_label, 11);
    }

    /**
     * A nonzero value means a rebind is pending. Each method below reads or writes it under this
     * object's lock.
     */
    public long mDirtyFlags;
    public final MaterialButton callToAction;
    public final TextView body;
    public final ImageView adChoices;
    public final FrameLayout mediaContainer;
    public final CardView mediaCard;
    public final ImageView icon;
    public final MediaView media;
    public final NativeAdView nativeAdView;
    public final TextView headline;

    public AdmobNativeMaxBinding(Object bindingComponent, View root, MaterialButton callToAction, TextView body, ImageView adChoices, FrameLayout mediaContainer, CardView mediaCard, ImageView icon, MediaView media, NativeAdView nativeAdView, TextView headline) {
        // Zero local fields, because the layout observes no observable objects, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.callToAction = callToAction;
        this.body = body;
        this.adChoices = adChoices;
        this.mediaContainer = mediaContainer;
        this.mediaCard = mediaCard;
        this.icon = icon;
        this.media = media;
        this.nativeAdView = nativeAdView;
        this.headline = headline;
    }

    /** Collects the views of this layout into their binding slots (slot 0 is the root). */
    public static Object[] bindViews(View root, int count, SparseIntArray viewsWithIds) {
        // count sets the size of the returned array, so it must exceed the highest slot in
        // viewsWithIds (11), or that view has no place.
        return mapBindings((DataBindingComponent) null, root, count, null, viewsWithIds);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, telling data binding this layout declares no such
        // variable.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view takes a value from a variable, so running the bindings only clears the
            // pending flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind makes hasPendingBindings report true until
            // executeBindings runs.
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
