/*
 * Holds a loaded splash ad from the openadsdk library, reports its eCPM and releases it through
 * the ad's mediation manager.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

// 穿山甲开屏广告
// 管理穿山甲开屏广告的生命周期和数据上报
public final class MediationSplashAd extends MediationAdItem {
    /**
     * Null until render success stores the ad; while it is null, getEcpm returns an empty string
     * and destroy does nothing.
     */
    public CSJSplashAd splashAd;

    public MediationSplashAd(Activity activity, String code, SplashCallback listener) {
        super(activity, code, listener);
    }

    @Override
    public final String getEcpm() {
        // Returns an empty string when the ad, its manager or the show eCPM info is missing.
        String price = "";
        if (splashAd != null && splashAd.getMediationManager() != null) {
            MediationAdEcpmInfo bestEcpm = splashAd.getMediationManager().getShowEcpm();
            if (bestEcpm != null) {
                price = bestEcpm.getEcpm();
            }
        }
        return price;
    }

    @Override
    public final void destroy() {
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }
}
