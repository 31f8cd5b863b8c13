/*
 * Launches the game screen and hooks the ad and analytics helpers into the activity lifecycle:
 * creation starts them in a fixed order, and every resume is passed on to the ad helper.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.welnotor.games.ad.AndroidAdHelper;
import com.welnotor.games.ga.AndroidGAHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: starts GameAnalytics, the AppLovin SDK and the banners, and is the
 * activity that the ad and GA classes reach through getActivityClass.
 */
public class AppActivity extends Cocos2dxActivity {

    // The engine's context is the running AppActivity.
    public static AppActivity getActivityClass(){
        // The cast throws ClassCastException if the engine's context is any other kind of
        // activity.
        return (AppActivity) getContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GA first, so its build is set before any event; the banners need the content view.
        AndroidGAHelper.getInstance().InitGA();
        AndroidAdHelper.getInstance().InitAD();
        AndroidAdHelper.getInstance().createBannerAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs at launch as well, since resume follows create, and again on each return to
        // the foreground.
        AndroidAdHelper.getInstance().OnApplicationResume();
    }
}
