// Stand-in for AppLovin MAX's interstitial ad (an ad service is not rebuilt): every load succeeds,
// answering onAdLoaded on the main thread, after which the ad is ready; showing a ready ad
// displays it and closes it at once, and it is no longer ready. Loads are logged under the tag
// "AppLovinSdk". Failures are not made up.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    protected MaxAdListener listener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("AppLovinSdk", "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadedAd = new MaxAd() { };
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    /**
     * Every callback runs inside showAd before it returns, whereas the SDK reports display and
     * hiding later, once the user closes the ad.
     */
    public void showAd() {
        MaxAd ad = loadedAd;
        if (ad == null) {
            return;
        }
        listener.onAdDisplayed(ad);
        onPlayed(ad);
        loadedAd = null;
        listener.onAdHidden(ad);
    }

    // What a full-screen ad of another kind reports between being displayed and closed.
    protected void onPlayed(MaxAd ad) {
    }
}
