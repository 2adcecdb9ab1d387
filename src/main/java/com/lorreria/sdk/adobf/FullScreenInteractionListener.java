/*
 * Turns full-screen ad events into uploads and into changes to the shared AdShowCounter: each show
 * adds one and each close subtracts one after destroying the ad.
 */
package com.lorreria.sdk.adobf;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorreria.adsdk.utils.LogUtils;

public final class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenAdItem adItem;

    public FullScreenInteractionListener(FullScreenAdItem fullScreenAdItem) {
        this.adItem = fullScreenAdItem;
    }

    @Override
    public void onAdShow() {
        LogUtils.d("MediationFull", "InterstitialFull onAdShow");
        adItem.reportShow();
        // This count is what InterstitialFullAdItem compares against 2 before starting another
        // load.
        AdShowCounter.getInstance().count++;
    }

    @Override
    public void onAdVideoBarClick() {
        LogUtils.d("MediationFull", "InterstitialFull onAdVideoBarClick");
        adItem.reportClick();
    }

    @Override
    public void onAdClose() {
        LogUtils.d("MediationFull", "InterstitialFull onAdClose");
        adItem.destroy();
        // No completion is reported on close; FullScreenLoadListener already reported it when the
        // ad loaded.
        AdShowCounter.getInstance().count--;
    }

    @Override
    public void onVideoComplete() {
        LogUtils.d("MediationFull", "InterstitialFull onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        LogUtils.d("MediationFull", "InterstitialFull onSkippedVideo");
    }
}
