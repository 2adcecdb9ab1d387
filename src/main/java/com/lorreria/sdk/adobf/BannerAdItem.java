/*
 * Holds one loaded banner express ad together with the container it is shown in and the listeners
 * attached to it; BannerLoadListener stores the ad, BannerShowTimer puts its view into the
 * container, and a dislike selection or a failed load calls destroy.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.lorreria.adsdk.utils.LogUtils;

public final class BannerAdItem extends MediationAdItem {

    /**
     * The view group the banner view goes into; BannerShowTimer and BannerDislikeCallback both
     * skip their view work when it is null.
     */
    public FrameLayout container;
    public TTNativeExpressAd expressAd;
    public BannerInteractionListener interactionListener;
    public BannerDislikeCallback dislikeCallback;

    public BannerAdItem(Activity activity, String adId, AdLoadListener callback) {
        super(activity, adId, callback);
    }

    @Override
    public final String getEcpm() {
        if (expressAd != null) {
            MediationNativeManager mediationManager = expressAd.getMediationManager();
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
        LogUtils.i("MediationBanner", "MediationBanner_onDestroy0");
        if (this.expressAd != null) {
            // Clearing the field afterwards makes a second destroy do nothing and lets
            // BannerLoadListener judge success by checking expressAd.
            this.expressAd.destroy();
            this.expressAd = null;
            LogUtils.i("MediationBanner", "MediationBanner_onDestroy1");
        }
    }
}
