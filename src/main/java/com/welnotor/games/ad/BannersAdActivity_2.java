/*
 * Owns the view for the second banner unit, placed at the lower right of the activity's content
 * layout as a mirror of the first banner at the lower left. The instance comes from getInstance
 * and is built with new, serving as the view's holder and listener. createBannerAd has to run
 * before any show, hide or positioning call, because each of those dereferences the view it
 * creates. A load success makes the view visible with auto refresh on; a load or display failure
 * hides it and turns refresh off.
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

// Ad:AdUID_Banners2
public class BannersAdActivity_2 extends Activity implements MaxAdViewAdListener {

    /**
     * Null until createBannerAd runs; every other method assumes it is set.
     */
    private MaxAdView adView;
    private static final String TAG ="MaxAD Banner2";
    private static BannersAdActivity_2 sharedSingleton;
    private Boolean isAdded = false;

    public static BannersAdActivity_2 getInstance(){
        if (sharedSingleton == null){
            sharedSingleton = new BannersAdActivity_2();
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
     * Returns true and logs, without consulting the view or its load state.
     */
    public boolean IsBannersValid(){
        Log.d(TAG, "IsBannersValid: TRUE");
        return true;
    }

    /**
     * Example on a 2400 by 1080 px display with a 50 dp adaptive banner at density 3: the height
     * becomes 150 px, and the bottom slots use topMargin 1080 - 150 + 5 = 935, reaching 5 px past
     * the bottom of the display.
     */
    public void bannerPosition(int position){
        //获取窗口的高度与宽度
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics gives the whole display including the system bars, not just the window's
        // content area.
        AppActivity.getActivityClass().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        MaxAdFormat adFormat = MaxAdFormat.BANNER;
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
                // Slot 1 stacks above slot 0: 1080 - 300 = 780 in the example, so it spans 780 to
                // 930.
                Params.topMargin = screenHeight - height*2;
                adView.setLayoutParams( Params );
                break;
                /* 顶部占满 */
            case 2:
                Params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, height );
                adView.setLayoutParams( Params );
                break;
                /* 左下 */
            case 3:
                Params = new FrameLayout.LayoutParams( 620, height );
                Params.topMargin = screenHeight - height + 5;
                Params.leftMargin = (screenWidth/2) - 620;
                adView.setLayoutParams( Params );
                break;
                /* 右下 */
            case 4:
                Params = new FrameLayout.LayoutParams( 620, height );
                Params.topMargin = screenHeight - height + 5;
                // Starts 10 px right of the middle: 1200 + 10 = 1210, so the 620 px view spans
                // 1210 to 1830, leaving a 10 px gap beside the first banner, which ends at 1200.
                Params.leftMargin = (screenWidth/2) + 10;
                adView.setLayoutParams( Params );
                break;
            default:
                // Unknown positions keep the current layout params.
                break;

        }
    }

    public void createBannerAd(){
        adView = new MaxAdView( AndroidAdHelper.AdUID_Banners2, AppActivity.getActivityClass() );
        adView.setListener( this );
        // 设置广告位置
        bannerPosition(4);

        // Adaptive banner mode, consistent with the adaptive height used for the slot.
        adView.setExtraParameter( "adaptive_banner", "true" );

        ViewGroup rootView = AppActivity.getActivityClass().findViewById( android.R.id.content );
        // Added to the content root after positioning; loading begins once the view is in the
        // layout.
        rootView.addView( adView );
        adView.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, "onAdLoadFailed: banner加载失败");
        // Hides the view and stops refresh until a later ShowBanner.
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
        // Shows the view and resumes refresh after each successful load.
        ShowBanner();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(TAG, "onAdClicked: 点击banner广告");
    }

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
