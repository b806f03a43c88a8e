/*
 * Keeps one shared interstitial ad for the whole process. loadInterstitial replaces it with a
 * newly requested ad, and showInterstitial displays it once loading is done, so load has to come
 * first.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    static String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    static InterstitialAd interstitialAd;

    public static void loadInterstitial(Context ctx) {
        interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial(Context ctx) {
        try {
            // Before any load the field is null, and while the ad is still loading isLoaded is
            // false; in both cases nothing is shown.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception err) {

        }

    }

}
