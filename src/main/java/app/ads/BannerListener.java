/*
 * Listens for banner ad events. A click raises the shared AdState2.adClicked flag. A successful
 * load moves the cached AdCache.bannerView out of whatever view group holds it, adds it to the
 * container given at construction, and makes that container visible. Errors and impressions are
 * ignored.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import ads.AdCache;

public final class BannerListener implements AdListener {
    public final FrameLayout container;

    public BannerListener(FrameLayout container) {
        this.container = container;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdState2.adClicked = true;
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onError(Ad av, AdError ae) {
    }

    @Override
    public final void onAdLoaded(Ad av) {
        // Detach the banner from any previous parent before adding it here
        if (AdCache.bannerView != null) {
            ViewParent parent = AdCache.bannerView.getParent();
            if (parent != null) {
                ViewGroup cc = (ViewGroup) parent;
                cc.removeView(AdCache.bannerView);
                // Clearing the old parent as well leaves it empty, not just without the banner.
                cc.removeAllViews();
            }
        }

        container.addView(AdCache.bannerView);
        container.setVisibility(View.VISIBLE);
    }
}
