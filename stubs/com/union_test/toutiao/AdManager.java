package com.union_test.toutiao;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's interstitial ad manager (not the vendor's code): an ad service can't
 * be had here, so it loads and shows no ad.
 */
public class AdManager {

    public AdManager(Activity activity) {
    }

    public void loadShowAd() {
    }

    public void destroyInterstitialAD() {
    }
}
