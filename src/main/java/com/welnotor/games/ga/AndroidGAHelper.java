/*
 * Sets up GameAnalytics for the app: it labels the build with the platform and the app's version
 * name, then initializes the SDK with the key constants.
 */
package com.welnotor.games.ga;

import com.gameanalytics.sdk.GameAnalytics;
import com.welnotor.games.utils.PackageUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * GA分析
 */

public class AndroidGAHelper {
    public static final String GA_Game_Key = "YOUR_GA_GAME_KEY";
    public static final String GA_Secret_Key = "YOUR_GA_SECRET_KEY";


    private static AndroidGAHelper sharedSingleton;
    public static AndroidGAHelper getInstance(){
        if(sharedSingleton == null){
            sharedSingleton = new AndroidGAHelper();
        }
        return sharedSingleton;
    }

    public void InitGA(){
        // The build label is set before initialize; for example, version name 1.2.0 gives "android
        // 1.2.0".
        GameAnalytics.configureBuild("android " + PackageUtils.getVersionName(Cocos2dxActivity.getContext()));
        GameAnalytics.initialize(AppActivity.getActivityClass(), GA_Game_Key, GA_Secret_Key);
    }
}
