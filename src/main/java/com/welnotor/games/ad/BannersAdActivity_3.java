/*
 * Owns the view for the third banner unit, stretched across the top of the activity's content
 * layout. getInstance supplies a single instance, built with new, that keeps the view and receives
 * its SDK callbacks. createBannerAd has to run before any show, hide or positioning call, because
 * those dereference the view it creates. Successful loads show the view with auto refresh on;
 * failed loads or displays hide it and stop refresh.
 */
package com.welnotor.games.ad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

// Ad:AdUID_Banners3
public class BannersAdActivity_3 extends Activity implements MaxAdViewAdListener {

    /**
     * Set by createBannerAd; null before that.
     */
    private MaxAdView adView;
    private static final String TAG ="MaxAD Banner3";
    private static BannersAdActivity_3 sharedSingleton;
    private Boolean isAdded = false;

    public static BannersAdActivity_3 getInstance(){
        if (sharedSingleton == null){
            sharedSingleton = new BannersAdActivity_3();
        }
        return sharedSingleton;
    }

    public void HideBanner(){
        Log.d(TAG, "HideBanner: 隐藏banner");
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }
    public void ShowBanner(){
        Log.d(TAG, "ShowBanner: 展示banner");
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    /**
     * Always true, with a log line; the view's state is not checked.
     */
    public boolean IsBannersValid(){
        Log.d(TAG, "IsBannersValid: TRUE");
        return true;
    }

    /**
     * Converts a slot number to layout params. With a 50 dp adaptive banner at density 3 the
     * height is 150 px; on a 1080 px tall display, slot 0 starts at 935 and slot 1 at 780.
     */
    public void bannerPosition(int position){
        //获取窗口的高度与宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Full display size from getRealMetrics, system bars included.
        AppActivity.getActivityClass().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        MaxAdFormat adFormat = MaxAdFormat.BANNER;
        // Adaptive height in dp, turned into pixels on the next line so it matches the margins.
        int height = adFormat.getAdaptiveSize( AppActivity.getActivityClass() ).getHeight();
        height = AppLovinSdkUtils.dpToPx( Cocos2dxActivity.getContext(), height );
        FrameLayout.LayoutParams Params;
        switch (position){
                /* 底部占满 */
            case 0:
                Params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, height );
                Params.topMargin = screenHeight - height + 5;
                adView.setLayoutParams( Params );
                break;
                /* 底部上方一个banner高度处占满 */
            case 1:
                Params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, height );
                Params.topMargin = screenHeight - height*2;
                adView.setLayoutParams( Params );
                break;
                /* 顶部占满 */
            case 2:
                // With no margins, the full-width view sits at the top-left origin of the content
                // layout.
                Params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, height );
                adView.setLayoutParams( Params );
                break;
                /* 左下 */
            case 3:
                Params = new FrameLayout.LayoutParams( 620, height );
                Params.topMargin = screenHeight - height + 5;
                // 620 px wide and ending at the middle: on a 2400 px width the leftMargin is 580.
                Params.leftMargin = (screenWidth/2) - 620;
                adView.setLayoutParams( Params );
                break;
                /* 右下 */
            case 4:
                Params = new FrameLayout.LayoutParams( 620, height );
                Params.topMargin = screenHeight - height + 5;
                Params.leftMargin = (screenWidth/2) + 10;
                adView.setLayoutParams( Params );
                break;
            default:
                // Other slot numbers change nothing.
                break;

        }
    }

    public void createBannerAd(){
        adView = new MaxAdView( AndroidAdHelper.AdUID_Banners3, AppActivity.getActivityClass() );
        adView.setListener( this );
        // 设置广告位置
        bannerPosition(2);

        // Adaptive banner mode, matching the height measured for the slot.
        adView.setExtraParameter( "adaptive_banner", "true" );

        ViewGroup rootView = AppActivity.getActivityClass().findViewById( android.R.id.content );
        // Positioned before being added; loadAd then fetches into the attached view.
        rootView.addView( adView );
        adView.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, "onAdLoadFailed: banner加载失败");
        // A failure hides the view and halts refresh until ShowBanner is called.
        HideBanner();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(TAG, "onAdDisplayFailed: banner展示失败");
        HideBanner();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "onAdLoaded: banner加载成功");
        // A load shows the view and restarts refresh.
        ShowBanner();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(TAG, "onAdClicked: 点击banner广告");
    }

    /**
     * Display, hide, expand and collapse events take no action.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
