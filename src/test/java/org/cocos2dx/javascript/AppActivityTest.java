/*
 * Checks start-up and every call the JS layer makes through AndroidAdHelper, with SDK classes that
 * log their calls instead of reaching a network. Each test launches a fresh AppActivity in launch.
 * It then acts through the helper's statics or calls the ad listeners directly. It reads the
 * outcome from log messages counted per tag and from the banner views in the content frame.
 * Main-looper tasks run only when a test idles or drains the looper, which is how the tests see
 * load answers and scheduled retries.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.welnotor.games.ad.AndroidAdHelper;
import com.welnotor.games.ad.BannersAdActivity;
import com.welnotor.games.ad.BannersAdActivity_2;
import com.welnotor.games.ad.BannersAdActivity_3;
import com.welnotor.games.ad.InterstitialAdActivity;
import com.welnotor.games.ad.RewardedAdActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The jobs as the JS layer drives them: AppActivity is launched, AndroidAdHelper's statics are
 * called, and what JS and GameAnalytics receive is read from the log. The screen is 2400x1080 px
 * at density 3, so a 50 dp banner is 150 px high.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h360dp-xxhdpi")
public class AppActivityTest {
    /**
     * Unit ids come from the helper itself, so the loadAd and auto-refresh messages match whatever
     * ids it uses.
     */
    private static final String INTERSTITIAL = AndroidAdHelper.AdUID_Interstitial;
    private static final String REWARDED = AndroidAdHelper.AdUID_Rewarded;
    private static final String[] BANNERS = {AndroidAdHelper.AdUID_Banners1, AndroidAdHelper.AdUID_Banners2, AndroidAdHelper.AdUID_Banners3};

    /**
     * The launched activity's android.R.id.content frame, which holds the three banner views in
     * the same order as BANNERS.
     */
    private ViewGroup content;

    @Before
    public void launch() {
        // The ad classes are singletons that outlive one test; each test starts before the SDK.
        ReflectionHelpers.setStaticField(InterstitialAdActivity.class, "sharedSingleton", null);
        ReflectionHelpers.setStaticField(RewardedAdActivity.class, "sharedSingleton", null);
        // With the singletons cleared, neither full-screen ad is ready before the activity starts
        // the SDK.
        assertFalse(AndroidAdHelper.IsRewardedValid());
        assertFalse(AndroidAdHelper.IsInterstitialValid());
        // setup runs create, start and resume; the first test shows that by the time it returns,
        // the SDK start and the first loads have already answered.
        content = Robolectric.buildActivity(AppActivity.class).setup().get().findViewById(android.R.id.content);
    }

    /**
     * Gives the messages of one tag in the order they were logged; Robolectric clears ShadowLog
     * between tests, so they cover only the current test.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Only exact matches count, so a message with another unit id or suffix is not included.
     */
    private static int count(String tag, String message) {
        return Collections.frequency(logs(tag), message);
    }

    /**
     * Runs the main-looper tasks that are due at the current clock; delayed ones, such as load
     * retries, stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSetsGameAnalyticsAdsAndBannersGoing() {
        // Only the initialisation line so far, and its build text shows that configureBuild ran
        // before initialize.
        assertEquals(Arrays.asList("initialize: game key YOUR_GA_GAME_KEY, build android 1.0.0"), logs("GameAnalytics"));
        assertEquals(1, count("AppLovinSdk", "SDK initialized, mediation provider max"));
        assertTrue(AndroidAdHelper.IsInterstitialValid());
        assertTrue(AndroidAdHelper.IsRewardedValid());
        // The single resume at launch reaches both full-screen ads.
        assertEquals(1, count("MaxAD Inter", "OnApplicationResume: 切回前台"));
        assertEquals(1, count("MaxAD Rewarded", "OnApplicationResume: 切回前台"));
        // Codes 3, 4 and 2: bottom left, bottom right and top.
        assertEquals(3, content.getChildCount());
        int[][] widthTopLeft = {{620, 935, 580}, {620, 935, 1210}, {FrameLayout.LayoutParams.MATCH_PARENT, 0, 0}};
        for (int i = 0; i < 3; i++) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(i).getLayoutParams();
            assertEquals(widthTopLeft[i][0], params.width);
            assertEquals(150, params.height);
            assertEquals(widthTopLeft[i][1], params.topMargin);
            assertEquals(widthTopLeft[i][2], params.leftMargin);
            // Each banner's refresh was started exactly once at launch.
            assertEquals(1, count("AppLovinSdk", "auto refresh on " + BANNERS[i]));
        }
    }

    @Test
    public void rewardedAdClosedCallsBackWhetherRewardedAndLoadsAnew() {
        AndroidAdHelper.RequestAdRewarded("1");
        // Runs the posted work, which is the answer to JS and the reload after the ad closed.
        idle();
        // The answer is 'true' because the ad reported the user rewarded before it closed.
        assertEquals(Arrays.asList("SdkManager.PlayRewardADCallback('true')"), logs("JSBridge"));
        // The launch load plus the reload after closing.
        assertEquals(2, count("AppLovinSdk", "loadAd " + REWARDED));
        assertTrue(AndroidAdHelper.IsRewardedValid());
        // Closed before the end: no onUserRewarded.
        RewardedAdActivity.getInstance().onAdHidden(null);
        // Entry 0 is the callback from the request above.
        assertEquals("SdkManager.PlayRewardADCallback('false')", logs("JSBridge").get(1));
    }

    @Test
    public void interstitialClosedCallsBackTrueAndLoadsAnew() {
        AndroidAdHelper.RequestAdInterstitial("1");
        // The same flow as for the rewarded ad, except that closing alone answers 'true'.
        idle();
        assertEquals(Arrays.asList("SdkManager.PlayInterADCallback('true')"), logs("JSBridge"));
        assertEquals(2, count("AppLovinSdk", "loadAd " + INTERSTITIAL));
        assertTrue(AndroidAdHelper.IsInterstitialValid());
    }

    @Test
    public void requestAdBannersShowsBannerOne() {
        // Hide the banner first so that the request has a visible effect.
        BannersAdActivity.getInstance().HideBanner();
        // Banner one is the one shown, as the check on child 0 confirms.
        AndroidAdHelper.RequestAdBanners("2");
        idle();
        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
        // The launch refresh plus the one restarted by showing the banner.
        assertEquals(2, count("AppLovinSdk", "auto refresh on " + BANNERS[0]));
    }

    @Test
    public void uploadToGaSendsLevelStatusDesignEvent() {
        AndroidAdHelper.UploadToGA("3", "fail");
        // Entry 0 is the initialisation line; the event id is the level and the status joined by a
        // colon.
        assertEquals("design event 3:fail, build android 1.0.0", logs("GameAnalytics").get(1));
    }

    @Test
    public void fullScreenAdNotReadyAsksForLoadAndAnswersFalse() {
        AndroidAdHelper.RequestAdRewarded("1");
        AndroidAdHelper.RequestAdInterstitial("1");
        // Both were shown and are consumed; their reloads have not answered yet.
        assertFalse(AndroidAdHelper.IsRewardedValid());
        assertFalse(AndroidAdHelper.IsInterstitialValid());
        // The start's load, the reload after closing, and one for each of the two checks above.
        assertEquals(4, count("AppLovinSdk", "loadAd " + REWARDED));
        assertEquals(4, count("AppLovinSdk", "loadAd " + INTERSTITIAL));
        // Answers the four pending loads, so both ads are ready again.
        idle();
        assertTrue(AndroidAdHelper.IsRewardedValid());
        assertTrue(AndroidAdHelper.IsInterstitialValid());
    }

    @Test
    public void displayFailureCallsBackFalseAndLoadsAnew() {
        // Nulls are enough here, since the handlers read neither argument.
        RewardedAdActivity.getInstance().onAdDisplayFailed(null, null);
        InterstitialAdActivity.getInstance().onAdDisplayFailed(null, null);
        // Each failure answers JS 'false' at once, with no idle, and starts one reload on top of
        // the launch load.
        assertEquals(Arrays.asList("SdkManager.PlayRewardADCallback('false')", "SdkManager.PlayInterADCallback('false')"), logs("JSBridge"));
        assertEquals(2, count("AppLovinSdk", "loadAd " + REWARDED));
        assertEquals(2, count("AppLovinSdk", "loadAd " + INTERSTITIAL));
    }

    @Test
    public void loadFailureRetriesWithDoublingDelayCappedAt64s() {
        MaxAdListener[] listeners = {InterstitialAdActivity.getInstance(), RewardedAdActivity.getInstance()};
        String[] units = {INTERSTITIAL, REWARDED};
        // For each full-screen listener, seven failures follow one another without the clock
        // moving. The delays run 2, 4, 8, 16, 32, 64 and 64 seconds again, so the seventh stays
        // capped instead of reaching 128.
        for (int i = 0; i < 2; i++) {
            for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
                listeners[i].onAdLoadFailed(units[i], null);
                // The delay of the newest retry is its scheduled time minus the current uptime.
                long delay = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
                assertEquals(seconds * 1000, delay);
            }
            // Each retry loads again; the first load that succeeds resets the delay.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            // Runs the seven retries, and with the launch load that makes 8 loadAd lines.
            assertEquals(8, count("AppLovinSdk", "loadAd " + units[i]));
            listeners[i].onAdLoadFailed(units[i], null);
            // After the reset, a new failure waits the base 2000 ms again.
            assertEquals(2000, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
            // Drains that last retry so the next listener starts with an empty queue.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
    }

    @Test
    public void bannerHidesWithRefreshOffOnFailureAndShowsOnLoad() {
        MaxAdViewAdListener[] banners = {BannersAdActivity.getInstance(), BannersAdActivity_2.getInstance(), BannersAdActivity_3.getInstance()};
        for (int i = 0; i < 3; i++) {
            View view = content.getChildAt(i);
            String refreshOff = "auto refresh off " + BANNERS[i];
            // A failed load hides the banner and stops its refresh; onAdLoaded shows it again, and
            // a display failure hides it and stops refresh a second time.
            banners[i].onAdLoadFailed("", null);
            assertEquals(View.GONE, view.getVisibility());
            assertEquals(1, count("AppLovinSdk", refreshOff));
            banners[i].onAdLoaded(null);
            assertEquals(View.VISIBLE, view.getVisibility());
            banners[i].onAdDisplayFailed(null, null);
            assertEquals(View.GONE, view.getVisibility());
            assertEquals(2, count("AppLovinSdk", refreshOff));
        }
    }

    @Test
    public void bannerPositionCodesSetWidthAndMargins() {
        // Only banner one is moved, and its params are read again after each code.
        View banner = content.getChildAt(0);
        // code: width, top margin, left margin
        int[][] expected = {
                {FrameLayout.LayoutParams.MATCH_PARENT, 935, 0},
                {FrameLayout.LayoutParams.MATCH_PARENT, 780, 0},
                {FrameLayout.LayoutParams.MATCH_PARENT, 0, 0},
                {620, 935, 580},
                {620, 935, 1210}};
        // Codes 0 to 4 each give a different place, while the height stays at 150 px throughout.
        for (int code = 0; code < 5; code++) {
            BannersAdActivity.getInstance().bannerPosition(code);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
            assertEquals(expected[code][0], params.width);
            assertEquals(150, params.height);
            assertEquals(expected[code][1], params.topMargin);
            assertEquals(expected[code][2], params.leftMargin);
        }
        ViewGroup.LayoutParams before = banner.getLayoutParams();
        // 5 is not a position code, so the layout params object is left as it was.
        BannersAdActivity.getInstance().bannerPosition(5);
        assertSame(before, banner.getLayoutParams());
    }
}
