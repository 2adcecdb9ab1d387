/*
 * Shows a full-screen splash page with a local progress page in a WebView and asks the TTAdSdk ad
 * manager to load a splash ad into a content frame. The ad unit id and an item id come from the
 * launching intent, and the optional background comes from the config held by XzyAdManager. A
 * MediationSplashAd wrapper is built with a SplashCallback bound to this activity, then handed,
 * with the frame, to SplashLoadCallback, which receives the load result. onDestroy releases the
 * wrapper.
 */
package com.lorreria.adsdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorreria.adsdk.R;
import com.lorreria.adsdk.XzyAdManager;
import com.lorreria.adsdk.config.XzyAdConfig;
import com.lorreria.adsdk.utils.LogUtils;
import com.lorreria.adsdk.utils.UIUtils;
import com.lorreria.sdk.adobf.MediationSplashAd;
import com.lorreria.sdk.adobf.SplashLoadCallback;
import com.lorreria.sdk.adobf.SplashCallback;

/**
 * 开屏广告控制中心
 */
public class XzyAdSplashActivity extends Activity {
    /**
     * Read from the "itemId" intent extra; it is 0 when the launcher did not set that extra.
     */
    public int itemId;
    /**
     * Created in onCreate and destroyed in onDestroy; it stays null only if onCreate stopped
     * before it was built.
     */
    public MediationSplashAd splashAd;
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_xzy);
        itemId = getIntent().getIntExtra("itemId", 0);
        // There is no default here: adId is null when the extra is absent, and it is passed as-is
        // to the wrapper and to the slot's code id.
        String adId = getIntent().getStringExtra("adId");
        LogUtils.i("SplashActivity","adId: "+adId);
        LogUtils.i("SplashActivity","itemId: "+itemId);
        // The stable and fullscreen layout flags let content draw under the status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect, so the
        // splash background reaches the top edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        FrameLayout mainLayout = findViewById(R.id.ad_splash_main);
        XzyAdConfig adConfig = XzyAdManager.getInstance().getAdConfig();
        // A resource id of 0 is the builder's unset value, and in that case the layout keeps its
        // own background.
        if(adConfig.getSplashBgResId()!=0){
            mainLayout.setBackgroundResource(adConfig.getSplashBgResId());
        }
        WebView webView = findViewById(R.id.xzy_webView);
        webView.loadUrl("file:///android_asset/splash_progress.html");
        webView.setBackgroundColor(Color.TRANSPARENT);

        FrameLayout splashLayout = findViewById(R.id.fl_content);
        // The wrapper must exist before the load call, because the same instance is passed into
        // SplashLoadCallback together with the frame the ad is placed in.
        splashAd = new MediationSplashAd(XzyAdSplashActivity.this, adId,new SplashCallback(XzyAdSplashActivity.this));
        // The slot asks for an image as wide as the screen width in pixels and as tall as the
        // second value from UIUtils.getScreenSize.
        LogUtils.i("MediationSplash", "开始加载开屏广告 广告id: " + adId);
        // 加载超时 3500 毫秒
        TTAdSdk.getAdManager().createAdNative(this)
                .loadSplashAd(new AdSlot.Builder().setCodeId(adId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenSize(this)[1]).build(),
                new SplashLoadCallback(splashAd, splashLayout), 3500);
    }

    /**
     * The null check covers the case where onCreate ended before the wrapper was assigned.
     */
    @Override public final void onDestroy() {
        super.onDestroy();
        if(splashAd!=null){
            splashAd.destroy();
        }
    }
}
