package com.lorreria.sdk.adobf;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.lorreria.adsdk.utils.LogUtils;

public final class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final BannerAdItem adItem;

    public BannerDislikeCallback(BannerAdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onCancel() {
        LogUtils.d("MediationBanner", "banner onCancel");
        adItem.destroy2();
    }

    /**
     * Selecting a dislike reason clears the container before releasing the ad, so the banner
     * disappears. onCancel only releases it.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        if (adItem.container != null) {
            adItem.container.removeAllViews();
        }
        LogUtils.d("MediationBanner", "banner onSelected");
        adItem.destroy2();
    }
}
