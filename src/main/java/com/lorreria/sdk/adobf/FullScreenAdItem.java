/*
 * Holds one full-screen video ad loaded through mediation and the interaction listener for it;
 * FullScreenLoadListener fills in the ad, and the listener's close event calls destroy.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.lorreria.adsdk.utils.LogUtils;

public final class FullScreenAdItem extends MediationAdItem {

    public TTFullScreenVideoAd fullScreenVideoAd;
    public FullScreenInteractionListener interactionListener;

    public FullScreenAdItem(Activity activity, String adId, AdLoadListener callback) {
        super(activity, adId, callback);
    }

    @Override
    public final String getEcpm() {
        if (fullScreenVideoAd != null) {
            MediationFullScreenManager mediationManager = fullScreenVideoAd.getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo showEcpmInfo = mediationManager.getShowEcpm();
                if (showEcpmInfo != null) {
                    return showEcpmInfo.getEcpm();
                }
            }
        }
        return "";
    }

    @Override
    public final void destroy() {
        LogUtils.i("MediationFull", "MediationInterstitialFull_onDestroy0");
        // Release goes through the mediation manager; the ad field is not cleared here, so getEcpm
        // keeps reading the same object after destroy.
        if (this.fullScreenVideoAd != null && this.fullScreenVideoAd.getMediationManager() != null) {
            this.fullScreenVideoAd.getMediationManager().destroy();
            LogUtils.i("MediationFull", "MediationInterstitialFull_onDestroy1");
        }
    }
}
