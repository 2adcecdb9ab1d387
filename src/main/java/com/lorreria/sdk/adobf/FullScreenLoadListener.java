/*
 * Handles the load result of a full-screen ad: on success it stores the ad, attaches the
 * interaction listener and shows it on the item's activity at once; on error it releases the item.
 * Either way the callback receives onLoaded followed by onComplete.
 */
package com.lorreria.sdk.adobf;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorreria.adsdk.utils.LogUtils;

public final class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final FullScreenAdItem adItem;

    public FullScreenLoadListener(FullScreenAdItem fullScreenAdItem) {
        this.adItem = fullScreenAdItem;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.d("MediationFull", "InterstitialFull onError code = " + code + " msg = " + message);
        adItem.destroy();
        this.adItem.notifyLoaded();
        this.adItem.notifyComplete(false);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        LogUtils.d("MediationFull", "InterstitialFull onFullScreenVideoLoaded");
        // The ad is shown as soon as it arrives here, so there is no separate show step for this
        // item.
        this.adItem.fullScreenVideoAd = ad;

        if (this.adItem.fullScreenVideoAd == null) {
            LogUtils.d("MediationFull", "请先加载广告或等待广告加载完毕后再调用show方法");
        } else {
            // The listener has to be set before showFullScreenVideoAd so the show event reaches
            // reportShow and AdShowCounter.
            this.adItem.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.adItem.interactionListener);
            this.adItem.fullScreenVideoAd.showFullScreenVideoAd(this.adItem.activity);
        }
        this.adItem.notifyLoaded();
        // Success is reported whenever this callback runs, including the branch where the ad is
        // null.
        this.adItem.notifyComplete(true);
    }

    @Override
    public void onFullScreenVideoCached() {
        LogUtils.d("MediationFull", "InterstitialFull onFullScreenVideoCached");
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        LogUtils.d("MediationFull", "InterstitialFull onFullScreenVideoCached");
        // The cached callback overwrites the field with the instance it delivers.
        this.adItem.fullScreenVideoAd = ad;
    }
}
