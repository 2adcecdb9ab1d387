/*
 * Reacts to user interaction with a displayed splash ad. Clicks and shows are reported, and show
 * and close raise and lower the shared on-screen counter that blocks new loads at two.
 */
package com.lorreria.sdk.adobf;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lorreria.adsdk.utils.LogUtils;

// 穿山甲广告交互回调
// 监听穿山甲广告交互状态并处理对应逻辑
public final class SplashInteractionListener implements CSJSplashAd.SplashAdListener {
    public final MediationSplashAd item;

    public SplashInteractionListener(MediationSplashAd item) {
        this.item = item;
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd csjSplashAd) {
        LogUtils.i("MediationSplash", "onSplashAdClick");
        item.reportClick();
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
        // Lowered before completing, so a load started from that completion sees the freed slot.
        AdShowCounter.getInstance().count--;
        LogUtils.i("MediationSplash", "onSplashAdClose");
        item.notifyComplete(true);
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd csjSplashAd) {
        LogUtils.i("MediationSplash", "onSplashAdShow");
        item.reportShow();
        AdShowCounter.getInstance().count++;
    }
}
