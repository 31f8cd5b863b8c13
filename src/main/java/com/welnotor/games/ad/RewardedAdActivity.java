/*
 * Wraps a MAX rewarded ad for the Cocos JS game, shared through getInstance. createRewardedAd gets
 * the ad for the configured unit, registers this object as its listener and starts loading; it
 * must run before RequestAdRewarded, which uses the ad without a null check. onUserRewarded only
 * marks the reward, and the result goes to JS when the ad closes (onAdHidden) or fails to display.
 * After either outcome a new load starts, and failed loads retry with exponential backoff.
 */
package com.welnotor.games.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardedAdActivity extends Activity implements MaxRewardedAdListener {

    private static RewardedAdActivity sharedSingleton;
    public static RewardedAdActivity getInstance(){
        if(sharedSingleton == null){
            sharedSingleton = new RewardedAdActivity();
        }
        return sharedSingleton;
    }

    private static final String TAG = "MaxAD Rewarded";
    private boolean isPlayingAdRewarded = false;//是否正在播放广告
    /**
     * Set by onUserRewarded during a show and read and cleared in hideAd, so each show's result
     * depends only on callbacks from that show.
     */
    private boolean isUserRewarded = false;
    private MaxRewardedAd rewardedAd;
    /**
     * Counts consecutive load failures; a successful load resets it to 0.
     */
    private int retryAttempt;

    // 广告结果回调给JS
    private void AdRewardResult( final boolean res)
    {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                // JS gets the result as quoted text, e.g. SdkManager.PlayRewardADCallback('false')
                // when the ad closed without a reward; the eval runs on the GL thread.
                Cocos2dxJavascriptJavaBridge.evalString("SdkManager.PlayRewardADCallback('&')".replace("&", res + ""));
            }
        });
    }
    // 展示广告成功，加载新广告
    private void hideAd(){
        isPlayingAdRewarded = false;
        // JS is told true only when onUserRewarded fired before the ad closed.
        AdRewardResult(isUserRewarded);
        // Cleared after reporting, otherwise a later ad closed before its reward would still
        // report true.
        isUserRewarded = false;
        Log.d(TAG, "广告展示完成，加载新广告");
        rewardedAd.loadAd();
    }
    // 广告展示失败，加载新广告
    private void showAdFailed(){
        isPlayingAdRewarded = false;
        AdRewardResult(false);
        Log.d(TAG, "广告展示失败， 加载新广告");
        // A display failure always reports false, even if the reward flag was set.
        rewardedAd.loadAd();
    }
    // 判断广告是否准备好了，没准备好，重新请求
    public boolean IsRewardedValid(){
        if (rewardedAd == null) {
            return false;
        }
        Log.d(TAG, "IsRewardedValid: 广告是否准备好了" + rewardedAd.isReady());
        if(!rewardedAd.isReady()){
            Log.d(TAG, "load ad again: 广告没准备好，重新加载广告");
            rewardedAd.loadAd();
        }
        // This is read after the load request, and the load completes later, so a not-ready ad
        // returns false now and a later call may return true.
        return rewardedAd.isReady();
    }

    // 切回前台
    public void OnApplicationResume() {
        Log.d(TAG,"OnApplicationResume: 切回前台");
    }
    // 播放广告
    public void RequestAdRewarded() {
        Log.d(TAG, "RequestAdRewarded: 请求广告，广告准备好了吗？" + rewardedAd.isReady());
        // When no ad is ready, the call does nothing and JS gets no callback.
        if(rewardedAd.isReady()){
            isPlayingAdRewarded = true;
            rewardedAd.showAd();
        }
    }


    // 创建广告
    public void createRewardedAd() {
        // 激励广告id
        rewardedAd = MaxRewardedAd.getInstance(AndroidAdHelper.AdUID_Rewarded, AppActivity.getActivityClass());
        rewardedAd.setListener(this);
        rewardedAd.loadAd();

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
        // Delays are 2, 4, 8, 16, 32 seconds for attempts 1 to 5, then 64 seconds for every
        // attempt from 6 on, because the exponent is capped at 6.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Log.d(TAG, "run: 加载广告失败，延迟重新加载广告");
                rewardedAd.loadAd();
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


    // 激励广告回调
    @Override
    public void onRewardedVideoStarted(final MaxAd maxAd)
    {
        Log.d(TAG, "onRewardedVideoStarted: 激励广告开始");
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd maxAd)
    {
        Log.d(TAG, "onRewardedVideoCompleted: 激励广告完成");
    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward)
    {
        // The success result reaches JS through hideAd once the ad is closed.
        Log.d(TAG, "onUserRewarded: 激励广告！！！");
        isUserRewarded = true;
    }
}
