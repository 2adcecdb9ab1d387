/* Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app's ad wrapper calls. Not the real SDK. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationRewardManager {
    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo();
    }

    /**
     * Empty here; the real manager releases its ad.
     */
    public void destroy() {
    }
}
