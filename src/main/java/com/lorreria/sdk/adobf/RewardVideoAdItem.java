/*
 * Holds one reward video ad and its interaction listener, reading its shown eCPM and releasing it
 * through the mediation manager.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

public final class RewardVideoAdItem extends MediationAdItem {

    public TTRewardVideoAd rewardVideoAd;
    public RewardInteractionListener interactionListener;

    public RewardVideoAdItem(Activity activity, String adId, AdLoadListener callback) {
        super(activity, adId, callback);
    }

    @Override
    public final String getEcpm() {
        if (rewardVideoAd != null) {
            MediationRewardManager mediationManager = rewardVideoAd.getMediationManager();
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
        // The field stays set after release, so a second call goes through the mediation manager
        // again.
        if (this.rewardVideoAd != null && this.rewardVideoAd.getMediationManager() != null) {
            this.rewardVideoAd.getMediationManager().destroy();
        }
    }
}
