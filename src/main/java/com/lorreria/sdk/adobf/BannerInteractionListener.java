/*
 * Forwards banner click and show events from the express ad to the item's upload methods; render
 * success and failure are only logged.
 */
package com.lorreria.sdk.adobf;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorreria.adsdk.utils.LogUtils;

public final class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerAdItem adItem;

    public BannerInteractionListener(BannerAdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public void onAdClicked(View view, int type) {
        LogUtils.d("MediationBanner", "banner clicked");
        // reportClick uploads even when no eCPM is available, unlike reportShow.
        adItem.reportClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        LogUtils.d("MediationBanner", "banner showed");
        // Called when the banner is shown; the upload is skipped if getEcpm returns an empty
        // string.
        adItem.reportShow();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        LogUtils.d("MediationBanner", "banner onRenderFail");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogUtils.d("MediationBanner", "banner onRenderSuccess");
    }
}
