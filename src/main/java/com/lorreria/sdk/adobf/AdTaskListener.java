package com.lorreria.sdk.adobf;

import com.lorreria.adsdk.XzyAdManager;
import com.lorreria.adsdk.utils.LogUtils;

/**
 * Logs how each run of an ad event ended, by flag and request code. The caller's callback is
 * told by the scene, not here.
 */
public final class AdTaskListener implements TaskFinishListener {
    public final AdEventTask task;

    public AdTaskListener(AdEventTask task) {
        this.task = task;
    }

    @Override
    public void onFinish(boolean success, boolean partial) {
        LogUtils.i(XzyAdManager.TAG, "广告事件结束: " + task.flag + " " + task.requestCode + " success=" + success);
    }
}
