/*
 * Owns the view for the first banner unit, placed at the lower left of the activity's content
 * layout, and shows or hides it from the ad SDK's load callbacks. The single instance comes from
 * getInstance and is built with new, so it acts as the view's holder and listener rather than as a
 * screen of its own. createBannerAd must run before ShowBanner, HideBanner or bannerPosition,
 * because each of those dereferences the view it creates. A successful load shows the view and
 * starts auto refresh; a failed load or display hides it and stops refresh.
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

// Ad:AdUID_Banners1
public class BannersAdActivity extends Activity implements MaxAdViewAdListener {

    /**
     * Assigned only in createBannerAd; until then it is null.
     */
    private MaxAdView adView;
    private static final String TAG ="MaxAD Banner1";
    private static BannersAdActivity sharedSingleton;
    private Boolean isAdded = false;

    public static BannersAdActivity getInstance(){
        if (sharedSingleton == null){
            sharedSingleton = new BannersAdActivity();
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
     * Sets margins inside the content layout for slots 0 to 4. Example on a 2400 by 1080 px
     * display with a 50 dp banner at density 3: the height is 150 px, and the bottom slots get
     * topMargin 1080 - 150 + 5 = 935.
     */
    public void bannerPosition(int position){
        //获取窗口的高度与宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system bars, so positions are measured against the full display
        // rather than the usable area.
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
                // The +5 pushes the view 5 px lower than flush with the bottom edge: in the
                // example it spans 935 to 1085.
                Params.topMargin = screenHeight - height + 5;
                adView.setLayoutParams( Params );
                break;
                /* 底部上方一个banner高度处占满 */
            case 1:
                Params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, height );
                // One banner height above the bottom: 1080 - 150*2 = 780 in the example.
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
                // The 620 px wide view ends at the middle of the screen: 2400/2 - 620 = 580, so it
                // spans 580 to 1200.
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
            // Any other value leaves the view's layout params as they were.
            default:
                break;

        }
    }

    public void createBannerAd(){
        adView = new MaxAdView( AndroidAdHelper.AdUID_Banners1, AppActivity.getActivityClass() );
        adView.setListener( this );
        // 设置广告位置
        bannerPosition(3);

        // Requests adaptive sizing, the same kind of height that bannerPosition measured.
        adView.setExtraParameter( "adaptive_banner", "true" );

        ViewGroup rootView = AppActivity.getActivityClass().findViewById( android.R.id.content );
        // The view joins the content root already positioned, and loading starts only once it is
        // attached.
        rootView.addView( adView );
        adView.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, "onAdLoadFailed: banner加载失败");
        // Stopping refresh here means no new ads come in until ShowBanner restarts it.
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
        // Every successful load makes the view visible again and turns refresh back on.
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
