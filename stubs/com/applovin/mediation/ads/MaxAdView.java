// Stand-in for AppLovin MAX's banner view (an ad service is not rebuilt): an empty FrameLayout;
// every load succeeds, answering onAdLoaded on the main thread, and each call is logged under the
// tag "AppLovinSdk". Failures are not made up.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the pair, whereas the SDK applies it to the banner's requests.
     */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        Log.d("AppLovinSdk", "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new MaxAd() { });
            }
        });
    }

    /**
     * Only logs; unlike the SDK, no refresh is ever scheduled.
     */
    public void startAutoRefresh() {
        Log.d("AppLovinSdk", "auto refresh on " + adUnitId);
    }

    public void stopAutoRefresh() {
        Log.d("AppLovinSdk", "auto refresh off " + adUnitId);
    }
}
