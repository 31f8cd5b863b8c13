/*
 * Drives each JS-facing ad call once against a launched activity and prints every Log line, for a
 * person to read rather than to assert on.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welnotor.games.ad.AndroidAdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): launches AppActivity and does the JS layer's part once,
 * printing the log. Its name keeps plain `mvn test` from running it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {
    @Test
    public void run() {
        // ShadowLog.stream echoes every Log call to standard output as it happens.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("IsRewardedValid: " + AndroidAdHelper.IsRewardedValid());
        System.out.println("IsInterstitialValid: " + AndroidAdHelper.IsInterstitialValid());
        AndroidAdHelper.RequestAdRewarded("rewarded");
        // Runs the main-looper tasks that the request posted, so its callbacks print before the
        // next request starts.
        shadowOf(Looper.getMainLooper()).idle();
        AndroidAdHelper.RequestAdInterstitial("interstitial");
        shadowOf(Looper.getMainLooper()).idle();
        AndroidAdHelper.RequestAdBanners("banners");
        shadowOf(Looper.getMainLooper()).idle();
        // No idle follows because the design event is logged during the call itself.
        AndroidAdHelper.UploadToGA("1", "complete");
    }
}
