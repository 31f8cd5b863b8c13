/*
 * Static entry points let the game engine request banner, interstitial and rewarded ads, ask
 * whether they are ready and log design events. A singleton instance handles SDK startup, resume
 * and banner creation. Each request posts its work to the activity's UI thread and forwards it to
 * the singleton that owns that ad format. InitAD has to run before interstitial or rewarded
 * requests, because those ad objects are built only inside the SDK's initialization callback.
 * createBannerAds has to run before RequestAdBanners, because showing a banner touches a view that
 * only banner creation builds.
 */
package com.welnotor.games.ad;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.gameanalytics.sdk.GameAnalytics;

import org.cocos2dx.javascript.AppActivity;

public class AndroidAdHelper {
    /* 广告配置ID */
    // Banner
    public final static String AdUID_Banners1 = "YOUR_BANNER_1_AD_UNIT_ID";
    public final static String AdUID_Banners2 = "YOUR_BANNER_2_AD_UNIT_ID";
    public final static String AdUID_Banners3 = "YOUR_BANNER_3_AD_UNIT_ID";

    // Interstitial
    public final static String AdUID_Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    // Rewarded
    public final static String AdUID_Rewarded = "YOUR_REWARDED_AD_UNIT_ID";

    /* log标识 */
    final static String TAG = "MaxAD AndroidAdHelper";


    // 请求拉去大厅界面banners公式
    public static void RequestAdBanners(String AdUID){
        // The argument appears only in this log line; the banner shown is always the one held by
        // BannersAdActivity.
        Log.d(TAG, "RequestAdBanners: " + AdUID);
        // Android views may be changed only on the UI thread, so the work is posted there instead
        // of running on the caller's thread.
        AppActivity.getActivityClass().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannersAdActivity.getInstance().ShowBanner();
            }
        });
    }
    // 引擎层从Native判断当前Banner是否拉去成功
    public static boolean IsBannersValid(){
        // Returns false without looking at any banner, so the engine always sees banners as not
        // ready.
        return false;
    }
    // 发送onBannersSuccess给引擎层
    native void AdBannersSuccess();
    // 发送onBannersFailure给引擎层
    native void AdBannersFailure();


    // 请求拉取插页广告
    public static void RequestAdInterstitial(String AdUID){
        Log.d(TAG, "RequestAdInterstitial: 应用层请求展示插页广告");
        AppActivity.getActivityClass().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This object exists only after InitAD's callback has created it.
                InterstitialAdActivity.getInstance().RequestAdInterstitial();
            }
        });

    }

    // 引擎层从Native判断当前插页广是否拉去成功
    public static boolean IsInterstitialValid(){
        Log.d(TAG, "IsInterstitialValid: 应用层请求插页广告是否准备好了："+InterstitialAdActivity.getInstance().IsInterstitialValid());
        return InterstitialAdActivity.getInstance().IsInterstitialValid();
    }
    // 发送onInterstitialSuccess给引擎层
    native void AdInterstitialSuccess();
    // 发送onInterstitialFailure给引擎层
    native void AdInterstitialFailure();

    // 请求拉取激励广告
    public static void RequestAdRewarded(String AdUID){
        Log.d(TAG, "RequestAdRewarded: 应用层请求展示激励广告");
        AppActivity.getActivityClass().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardedAdActivity.getInstance().RequestAdRewarded();
            }
        });

    }
    // 引擎层从Native判断当前激励广是否拉去成功
    public static boolean IsRewardedValid(){
        Log.d(TAG, "IsRewardedValid: 应用层请求激励广告是否准备好了："+RewardedAdActivity.getInstance().IsRewardedValid());
        // Unlike the request methods, this runs on the caller's thread.
        return RewardedAdActivity.getInstance().IsRewardedValid();
    }
    // 发送onRewardedSuccess给引擎层
    native void AdRewardedSuccess();
    // 发送onRewardedFailure给引擎层
    native void AdRewardedFailure();

    // 上传游戏埋点到GA
    public static void UploadToGA(String level, String status){
        // The event id is level and status joined by a colon, so level 3 and status win give
        // 3:win.
        GameAnalytics.addDesignEvent(level+":"+status);
    }

    private static AndroidAdHelper sharedSingleton;
    /**
     * Created lazily without locking. The class keeps only static fields, so the instance is just
     * a handle for InitAD, OnApplicationResume and createBannerAds.
     */
    public static AndroidAdHelper getInstance(){
        if (sharedSingleton == null){
            sharedSingleton = new AndroidAdHelper();
        }
        return sharedSingleton;
    }

    // 广告初始化
    public void InitAD(){
        AppLovinSdk sdk = AppLovinSdk.getInstance( AppActivity.getActivityClass() );
        sdk.setMediationProvider("max");
        AppLovinSdk.initializeSdk( AppActivity.getActivityClass(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                InterstitialAdActivity.getInstance().createInterstitialAd();
                RewardedAdActivity.getInstance().createRewardedAd();
            }
        });
    }

    // 应用生命周期管理
    public void OnApplicationResume(){
        // Only the interstitial and rewarded handlers get the resume call; banners are not told.
        InterstitialAdActivity.getInstance().OnApplicationResume();
        RewardedAdActivity.getInstance().OnApplicationResume();
    }

    // 创建Banner广告
    public void createBannerAds(){
        // Each call builds and adds three new views, one per banner unit, and starts loading all
        // three.
        BannersAdActivity.getInstance().createBannerAd();
        BannersAdActivity_2.getInstance().createBannerAd();
        BannersAdActivity_3.getInstance().createBannerAd();
    }




}
