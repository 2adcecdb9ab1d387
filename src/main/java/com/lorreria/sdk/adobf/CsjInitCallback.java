/*
 * Handles Pangle's start result. Success logs and marks the manager initialized. Failure logs the
 * code and message, then forwards both to the app's InitCallback if one was given.
 */
package com.lorreria.sdk.adobf;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorreria.adsdk.XzyAdManager;
import com.lorreria.adsdk.utils.LogUtils;

/**
 * Pangle's start answer: the SDK is ready only once Pangle has started.
 */
public final class CsjInitCallback implements TTAdSdk.Callback {
    public final XzyAdManager manager;

    public CsjInitCallback(XzyAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void success() {
        LogUtils.i(XzyAdManager.TAG, "穿山甲初始化成功");
        manager.markInitialized();
    }

    @Override
    public void fail(int code, String msg) {
        LogUtils.e(XzyAdManager.TAG, "穿山甲初始化失败 " + code + ": " + msg);
        // With no InitCallback set, the failure is only logged.
        if (manager.initCallback != null) {
            manager.initCallback.fail(code, msg);
        }
    }
}
