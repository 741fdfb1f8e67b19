/*
 * Renders the native ad cached in AdCache.nativeAd into a container once the SDK reports it
 * loaded. It picks a small, medium or media layout from the AdType ordinal and passes the
 * CtaPosition style to the latter two. An error clears the cache and runs the onFailure callback,
 * and so does a logged impression. Clicks raise the shared AdState2.adClicked flag.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import app.adtypes.AdType;
import app.adtypes.CtaPosition;
import ads.AdCache;
import kotlin.jvm.functions.Function0;

public final class NativeAdListenerImpl implements NativeAdListener {
    public final Context context;
    public final FrameLayout container;
    public final AdType adType;
    public final CtaPosition style;
    public final Function0 onFailure;

    public NativeAdListenerImpl(Context context, FrameLayout container, Function0 onFailure, AdType adType, CtaPosition style) {
        this.context = context;
        this.container = container;
        this.adType = adType;
        this.style = style;
        this.onFailure = onFailure;
    }

    @Override
    public final void onAdClicked(Ad av) {
        AdState2.adClicked = true;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        NativeAd nativeAdLoaded = AdCache.nativeAd;
        // When nothing is cached, the load event does nothing and onFailure is not called.
        if (nativeAdLoaded != null) {
            // A cached ad that is not loaded or is invalidated is dropped without rendering, and
            // onFailure is called.
            if (!nativeAdLoaded.isAdLoaded() || nativeAdLoaded.isAdInvalidated()) {
                AdCache.nativeAd = null;
                this.onFailure.invoke();
                return;
            }

            // Ordinal 0 uses the small layout and 1 the medium one; every other ordinal falls to
            // the media layout, so reordering AdType's constants changes which layout each type
            // gets.
            switch (this.adType.ordinal()) {
                case 0:
                    AdManager.inflateSmallNativeAd(this.context, nativeAdLoaded, this.container);
                    break;
                case 1:
                    AdManager.inflateMediumNativeAd(this.context, nativeAdLoaded, this.style, this.container);
                    break;
                default:
                    AdManager.inflateNativeAdWithMedia(this.context, nativeAdLoaded, this.style, this.container);
            }
        }

    }

    @Override
    public final void onError(Ad av, AdError e) {
        AdCache.nativeAd = null;
        this.onFailure.invoke();
        Log.d("FBKey", "onError: facebook native " + (e != null ? e.getErrorMessage() : null));
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // An impression clears the cache and calls onFailure just as an error does, so callers see
        // the failure callback after a shown ad too.
        AdCache.nativeAd = null;
        this.onFailure.invoke();
        Log.d("FBKey", "onLoggingImpression: fb native  ");
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        Log.d("FBKey", "onMediaDownloaded: fb native");
    }

}
