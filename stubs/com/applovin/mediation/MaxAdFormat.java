// Stand-in for AppLovin MAX's ad formats (an ad service is not rebuilt): a banner's adaptive size
// is 50 dp high on every screen.
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50);

    private final int heightDp;

    private MaxAdFormat(int heightDp) {
        this.heightDp = heightDp;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        return new AppLovinSdkUtils.Size(heightDp);
    }
}
