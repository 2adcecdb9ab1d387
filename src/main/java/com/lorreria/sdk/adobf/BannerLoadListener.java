/*
 * Receives the result of a banner load request, keeps the first returned ad on the item and starts
 * a two-second BannerShowTimer before the view goes on screen. Both outcomes report onLoaded and
 * then onComplete to the item's callback, so completion is reported before the delayed display
 * happens.
 */
package com.lorreria.sdk.adobf;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorreria.adsdk.utils.LogUtils;

import java.util.List;

public final class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    public final BannerAdItem adItem;

    public BannerLoadListener(BannerAdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.d("MediationBanner", "banner load fail: errCode: " + code + ", errMsg: " + message);
        // destroy releases any ad kept from an earlier load before the failure is reported.
        this.adItem.destroy();
        this.adItem.notifyLoaded();
        // 加载失败
        this.adItem.notifyComplete(false);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() > 0) {
            LogUtils.d("MediationBanner", "banner load success:" + ads.size());
            if (this.adItem.expressAd != null) {
                // An earlier ad on the same item is released before being replaced, so the item
                // holds one express ad at a time.
                this.adItem.expressAd.destroy();
                this.adItem.expressAd = null;
                LogUtils.i("_Master", "onNativeExpressAdLoad");
            }
            // Only the first ad of the list is kept on the item.
            this.adItem.expressAd = ads.get(0);
            BannerShowTimer showTimer = new BannerShowTimer(adItem);
            showTimer.start();
        } else {
            LogUtils.d("MediationBanner", "banner load success, but list is null");
            this.adItem.destroy();
        }
        // An empty result list leaves no express ad, and reports failure to the callback.
        this.adItem.notifyLoaded();
        this.adItem.notifyComplete(this.adItem.expressAd != null);
    }
}
