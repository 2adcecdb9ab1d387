/* Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app's ad wrapper calls. Not the real SDK. */
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Every stand-in ad is worth the same ecpm. */
public final class MediationAdEcpmInfo {
    public static final String STUB_ECPM = "100.00";

    /**
     * The real SDK reports each shown ad's own ecpm.
     */
    public String getEcpm() {
        return STUB_ECPM;
    }
}
