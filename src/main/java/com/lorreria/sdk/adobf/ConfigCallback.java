package com.lorreria.sdk.adobf;

import android.os.Handler;
import android.os.Looper;

import com.lorreria.adsdk.XzyAdManager;
import com.lorreria.adsdk.entity.ConfigInfo;
import com.lorreria.adsdk.utils.HttpApi;
import com.lorreria.adsdk.utils.LogUtils;

/**
 * The config answer: on the main thread, keeps the config and its tag, fills the slots by flag and
 * starts Umeng and Pangle. A failure goes to the app's InitCallback.
 */
public final class ConfigCallback implements HttpApi.Callback<ConfigInfo> {
    public final XzyAdManager manager;

    public ConfigCallback(XzyAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ConfigInfo info) {
        // Posted so that config, slots and SDK start change only on the main thread. loadSlots and
        // initThirdPartySdks read configInfo, so it is stored first.
        new Handler(Looper.getMainLooper()).post(() -> {
            manager.configInfo = info;
            manager.sessionState.label = info.getTag();
            XzyAdManager.loadSlots(manager);
            XzyAdManager.initThirdPartySdks(manager);
        });
    }

    @Override
    public void onFail(int code, String msg) {
        // Not posted: initCallback.fail runs on whichever thread HttpApi answers on.
        LogUtils.e(XzyAdManager.TAG, "获取配置失败 " + code + ": " + msg);
        if (manager.initCallback != null) {
            manager.initCallback.fail(code, msg);
        }
    }
}
