/*
 * Shows the interstitial held by FacebookInterstitialListener, which posts this runnable two
 * seconds after the ad loads.
 */
package com.sydelia.wifix.ui.main;

class ShowInterstitialRunnable implements Runnable {
    final FacebookInterstitialListener listener;
    ShowInterstitialRunnable(FacebookInterstitialListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.ad.show();
    }
}
