/*
 * Listener for an interstitial ad load. When the ad loads, it posts ShowInterstitialRunnable to
 * the main handler so the same ad is shown later. On error it logs the message and destroys the
 * ad. The display, dismiss, click and impression callbacks do nothing.
 */
package com.sydelia.wifix.ui.main;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.sydelia.wifix.util.Logger;
import com.sydelia.wifix.util.ThreadUtil;

class FacebookInterstitialListener implements InterstitialAdListener {
    final MainActivity owner;
    final InterstitialAd ad;

    FacebookInterstitialListener(MainActivity activity, InterstitialAd interstitialAd) {
        this.owner = activity;
        this.ad = interstitialAd;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        Logger.debug("AD splash failed " + error.getErrorMessage());
        this.ad.destroy();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The delay is 2000 ms, and the runnable reaches the ad through this listener's field.
        ThreadUtil.mainHandler().postDelayed(new ShowInterstitialRunnable(this), 2000);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
