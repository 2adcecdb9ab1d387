/* Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app's ad wrapper calls. Not the real SDK. */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
}
