/*
 * Receives splash load and render results from the openadsdk library for one MediationSplashAd and
 * a target container. A failure at either stage notifies loaded and then complete(false), and load
 * success only logs. Render success notifies loaded, attaches the interaction listener, stores the
 * ad and puts its view into the container.
 */
package com.lorreria.sdk.adobf;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lorreria.adsdk.utils.LogUtils;
import com.lorreria.adsdk.utils.UIUtils;

// 穿山甲广告加载回调
// 监听穿山甲广告加载状态并处理对应逻辑
public final class SplashLoadCallback implements TTAdNative.CSJSplashAdListener {
    public final FrameLayout container;
    public final MediationSplashAd adItem;

    public SplashLoadCallback(MediationSplashAd adItem, FrameLayout container) {
        this.adItem = adItem;
        this.container = container;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError csjAdError) {
        // 穿山甲广告加载失败处理
        LogUtils.i("MediationSplash", "onSplashLoadFail code:" + csjAdError.getCode() + ",err:" + csjAdError.getMsg());
        adItem.notifyLoaded();
        adItem.notifyComplete(false);
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
        // 穿山甲广告开屏加载成功
        LogUtils.i("MediationSplash", "onSplashLoadSuccess");
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        // 穿山甲广告开屏渲染失败
        LogUtils.i("MediationSplash", "onSplashRenderFail code:" + csjAdError.getCode() + ",err:" + csjAdError.getMsg());
        // 渲染失败同加载失败：告知结果，开屏页随之结束
        adItem.notifyLoaded();
        adItem.notifyComplete(false);
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        // 穿山甲广告开屏渲染成功
        LogUtils.i("MediationSplash", "onSplashRenderSuccess");
        // Sent before the null check, so loaded is reported even when no view can be attached; in
        // that case no completion comes from here.
        adItem.notifyLoaded();
        // 绑定交互监听，并把开屏视图放入容器
        if (ad != null && container != null) {
            ad.setSplashAdListener(new SplashInteractionListener(adItem));
            // Stored so getEcpm and destroy can reach the ad's mediation manager.
            adItem.splashAd = ad;
            View splashView = ad.getSplashView();
            // A View can have only one parent, so it is detached first; otherwise addView would
            // throw IllegalStateException.
            UIUtils.removeFromParent(splashView);
            // Clears earlier content so only this splash view is shown.
            container.removeAllViews();
            container.addView(splashView);
        }
    }
}
