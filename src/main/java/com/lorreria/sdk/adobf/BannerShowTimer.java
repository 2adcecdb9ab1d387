/*
 * Delays showing a loaded banner by two seconds: when the countdown ends it wires the item's
 * listeners into the express ad, swaps the ad view into the container and starts rendering.
 */
package com.lorreria.sdk.adobf;

import android.os.CountDownTimer;
import android.view.View;

import com.lorreria.adsdk.utils.LogUtils;

public final class BannerShowTimer extends CountDownTimer {
    public final BannerAdItem adItem;

    public BannerShowTimer(BannerAdItem adItem) {
        // 2000 ms in total with a 1000 ms tick interval; onTick does nothing, so only onFinish has
        // an effect.
        super(2000L, 1000L);
        this.adItem = adItem;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (this.adItem.expressAd != null) {
            this.adItem.expressAd.setExpressInteractionListener(this.adItem.interactionListener);
            this.adItem.expressAd.setDislikeCallback(this.adItem.activity, this.adItem.dislikeCallback);
            this.adItem.expressAd.uploadDislikeEvent("mediation_dislike_event");
            View view = this.adItem.expressAd.getExpressAdView();
            if (view != null && this.adItem.container != null) {
                // Clearing the container first keeps a single banner view in it when a new load
                // replaces the ad.
                this.adItem.container.removeAllViews();
                this.adItem.container.addView(view);
                // Rendering is requested only once the view is attached, and only when both the
                // view and the container exist.
                this.adItem.expressAd.render();
            }

            LogUtils.d("MediationBanner", "banner showBannerAd");
        } else {
            LogUtils.d("MediationBanner", "请先加载广告或等待广告加载完毕后再展示广告");
        }
    }
}
