// Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt here): it never
// finishes loading, so isLoaded() stays false and nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Unlike Google Mobile Ads, this ignores the unit ID.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
