/*
 * Wraps a MAX interstitial ad for the Cocos JS game, shared through getInstance.
 * createInterstitialAd builds the ad, registers this object as its listener and starts the first
 * load; it must run before RequestAdInterstitial, which uses the ad without a null check. The SDK
 * callbacks drive the rest: closing or failing to display an ad sends true or false to JS and
 * starts the next load, and failed loads retry with exponential backoff.
 */
package com.welnotor.games.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class InterstitialAdActivity extends Activity implements MaxAdListener {

    private static InterstitialAdActivity sharedSingleton;
    public static InterstitialAdActivity getInstance(){
        if(sharedSingleton == null){
            sharedSingleton = new InterstitialAdActivity();
        }
        return sharedSingleton;
    }

    private static final String TAG = "MaxAD Inter";
    private boolean isPlayingAdInterstitial = false;//是否正在播放广告
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures since the last successful load; onAdLoaded resets it to 0,
     * and onAdLoadFailed raises it before computing the delay.
     */
    private int retryAttempt;

    // 广告结果回调给JS
    private void AdInterstitialResult( final boolean res)
    {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                // res becomes the quoted text true or false, so JS gets a string, e.g.
                // SdkManager.PlayInterADCallback('true'); the runnable runs on the GL thread,
                // where the JS engine evaluates it.
                Cocos2dxJavascriptJavaBridge.evalString("SdkManager.PlayInterADCallback('&')".replace("&", res + ""));
            }
        });
    }
    // 展示广告成功，加载新广告
    private void hideAd(){
        isPlayingAdInterstitial = false;
        AdInterstitialResult(true);
        Log.d(TAG, "广告展示完成，加载新广告");
        // Loads the next ad right away so one can be ready for the following show request.
        interstitialAd.loadAd();
    }
    // 广告展示失败，加载新广告
    private void showAdFailed(){
        isPlayingAdInterstitial = false;
        AdInterstitialResult(false);
        Log.d(TAG, "广告展示失败， 加载新广告");
        interstitialAd.loadAd();
    }
    // 判断广告是否准备好了，没准备好，重新请求
    public boolean IsInterstitialValid(){
        if (interstitialAd == null) {
            return false;
        }
        Log.d(TAG, "JAVA  IsInterstitialValid: 广告是否准备好了" + interstitialAd.isReady());
        if(!interstitialAd.isReady()){
            Log.d(TAG, "load ad again: 广告没准备好，重新加载广告");
            interstitialAd.loadAd();
        }
        // Readiness is read again after the load request, but loading finishes later through
        // onAdLoaded, so a not-ready ad still returns false here and a later call may return true.
        return interstitialAd.isReady();
    }

    // 切回前台
    public void OnApplicationResume() {
        Log.d(TAG,"OnApplicationResume: 切回前台");
    }
    // 播放广告
    public void RequestAdInterstitial() {
        Log.d(TAG, "RequestAdInterstitial: 请求广告，广告准备好了吗？" + interstitialAd.isReady());
        // When no ad is ready, nothing is shown and no result reaches JS, so callers should check
        // IsInterstitialValid first.
        if(interstitialAd.isReady()){
            isPlayingAdInterstitial = true;
            interstitialAd.showAd();
        }
    }


    // 创建广告
    public void createInterstitialAd() {
        // 插屏广告id
        interstitialAd = new MaxInterstitialAd(AndroidAdHelper.AdUID_Interstitial, AppActivity.getActivityClass());
        interstitialAd.setListener(this);
        interstitialAd.loadAd();

    }

    // 广告加载完成
    @Override
    public void onAdLoaded(final MaxAd maxAd)
    {
        Log.d(TAG, "onAdLoaded: 广告加载成功");
        // 重置下次加载广告的重试尝试。
        retryAttempt = 0;
    }
    // 广告加载失败，按指数退避延迟重新加载
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {

        Log.d(TAG, "onAdLoadFailed: 广告加载失败 retry to load ad: "+retryAttempt);
        retryAttempt++;
        // The delay doubles with each failure and is capped at 2^6 seconds: attempts 1, 2 and 3
        // wait 2, 4 and 8 seconds, and attempt 6 or later waits 64 seconds (64000 ms).
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Log.d(TAG, "run: 加载广告失败，延迟重新加载广告");
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd)
    {
        Log.d(TAG, "onAdDisplayed: 广告显示成功");
    }

    @Override
    public void onAdClicked(final MaxAd maxAd)
    {
        Log.d(TAG, "onAdClicked: 点击广告");
    }

    @Override
    public void onAdHidden(final MaxAd maxAd)
    {
        Log.d(TAG, "onAdHidden: 广告隐藏完成");
        hideAd();
    }
    //显示失败
    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
        Log.d(TAG, "onAdDisplayFailed:广告显示失败 ");
        showAdFailed();
    }

}
