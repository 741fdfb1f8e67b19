/*
 * Drives one interstitial ad through its lifecycle and reports the outcome to a callback. When the
 * ad loads, it is shown at once if the SDK reports it loaded; otherwise the callback gets false,
 * as it does on error. Display, dismissal and error each close the loading dialog from
 * AdDisplayHelper. AdState2.interstitialShowing is set on display or impression and cleared on
 * dismissal or error.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads2.AdDisplayHelper;
import kotlin.jvm.functions.Function1;

public final class InterstitialListener implements InterstitialAdListener {
    public final Function1 callback;
    public final InterstitialAd ad;

    public InterstitialListener(Function1 callback, InterstitialAd ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void onAdClicked(Ad av) {
        Log.d("FBKey", "onAdClicked: inter");
        AdState2.adClicked = true;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        if (this.ad.isAdLoaded()) {
            this.ad.show();
        } else {
            this.callback.invoke(false);
        }

        Log.d("FBKey", "onAdLoaded: inter");
    }

    @Override
    public final void onError(Ad av, AdError e) {
        this.callback.invoke(false);
        AdDisplayHelper.dismissAdLoadingDialog();
        AdState2.interstitialShowing = false;
        Log.d("FBKey", "onError: inter " + (e != null ? e.getErrorMessage() : null));
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        AdState2.interstitialShowing = false;
        AdDisplayHelper.dismissAdLoadingDialog();
        Log.d("FBKey", "onInterstitialDismissed: inter");
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        AdState2.interstitialShowing = true;
        AdDisplayHelper.dismissAdLoadingDialog();
        Log.d("FBKey", "onInterstitialDisplayed: inter");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // The callback receives true only here, so success is reported when the impression is
        // logged rather than when the ad first appears.
        AdState2.interstitialShowing = true;
        this.callback.invoke(true);
        Log.d("FBKey", "onLoggingImpression: inter");
    }

}
