package com.lorreria.sdk.adobf;

import android.app.Activity;

import com.lorreria.adsdk.XzyAdManager;
import com.lorreria.adsdk.config.AdEventOptions;
import com.lorreria.adsdk.entity.SlotEntity;
import com.lorreria.adsdk.utils.LogUtils;

/**
 * One ad event (flag + request code) on an activity. It gets a loader only when it can run: the
 * SDK is ready with ads switched on and the slot has a scene. first/second are the scene's primary
 * and fallback tasks, which AdLifecycleCallbacks pauses and cancels with the activity.
 */
public final class AdEventTask {
    public final Activity activity;
    public final String requestCode;
    public final String flag;
    public final SlotEntity slot;
    public final AdEventOptions options;
    /**
     * loader, first and second stay null unless both checks below pass.
     */
    public AdLoader loader;
    public AdTask first;
    public AdTask second;

    public AdEventTask(Activity activity, String requestCode, String flag, SlotEntity slot, AdEventOptions options) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.flag = flag;
        this.slot = slot;
        this.options = options;
        // The checks run in order: with ads off, only that is logged, even for a slot without a
        // scene.
        XzyAdManager manager = XzyAdManager.getInstance();
        if (!manager.isAdEnable()) {
            LogUtils.i(XzyAdManager.TAG, "广告未开启: " + flag + " " + requestCode);
        } else if (slot.scene == null) {
            LogUtils.i(XzyAdManager.TAG, "无场景: " + flag + " " + requestCode);
        } else {
            // first and second are the same task objects the loader will start, so pausing or
            // cancelling them here affects its runs.
            AdScene scene = new AdScene(activity, manager.configInfo.getCsjId(), "", slot, options);
            loader = new AdLoader(scene);
            first = scene.primaryTask;
            second = scene.secondaryTask;
        }
    }
}
