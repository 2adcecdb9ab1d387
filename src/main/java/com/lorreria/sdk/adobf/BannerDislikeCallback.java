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

    /**
     * The user closed the dislike dialog without a reason and kept the banner: it stays as it is.
     */
    @Override
    public void onCancel() {
        LogUtils.d("MediationBanner", "banner onCancel");
    }

    /**
     * Selecting a dislike reason clears the container before releasing the ad, so the banner
     * disappears.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        if (adItem.container != null) {
            adItem.container.removeAllViews();
        }
        LogUtils.d("MediationBanner", "banner onSelected");
        adItem.destroy();
    }
}
