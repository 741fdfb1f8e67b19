package app.ads.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirator.galnorio.R;

import app.removal.ua_2;

public final class NativeAdBinding implements w7.a_2 {
    public final int kind;
    public final ViewGroup rootView;
    public final View nativeAdContainer;
    public final View noAds;

    public NativeAdBinding(final ViewGroup rootView, final View nativeAdContainer, final View noAds, final int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.nativeAdContainer = nativeAdContainer;
        this.noAds = noAds;
    }

    /**
     * Inflates the native ad layout without a parent, then checks that both required children
     * exist.
     */
    public static NativeAdBinding inflate(final LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_native_ad_view, null, false);
        // id always holds the child being looked up, so the exception names whichever one was
        // missing.
        int id = R.id.native_ad_container;
        final FrameLayout nativeAdContainer2 = (FrameLayout) ua_2.q(R.id.native_ad_container, view);
        if (nativeAdContainer2 != null) {
            id = R.id.no_ads;
            final LinearLayout noAds2 = (LinearLayout) ua_2.q(R.id.no_ads, view);
            if (noAds2 != null) {
                // Kind 1 makes b cast the root to LinearLayout.
                return new NativeAdBinding((LinearLayout) view, nativeAdContainer2, noAds2, 1);
            }
        }
        // Reached when either child lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View b() {
        // The root's type depends on which layout this binding was created for
        switch (kind) {
            // Kind 0 expects a ConstraintLayout root; any other root type throws
            // ClassCastException.
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
}
