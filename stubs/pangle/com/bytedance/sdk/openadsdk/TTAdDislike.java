/* Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app's ad wrapper calls. Not the real SDK. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
