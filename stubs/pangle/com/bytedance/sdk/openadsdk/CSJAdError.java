/* Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app's ad wrapper calls. Not the real SDK. */
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
