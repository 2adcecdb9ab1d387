package com.lorreria.sdk.adobf;

import android.text.TextUtils;

import com.lorreria.adsdk.XzyAdManager;
import com.lorreria.adsdk.entity.ConfigInfo;
import com.lorreria.adsdk.utils.HttpApi;
import com.lorreria.adsdk.utils.LogUtils;
import com.lorreria.adsdk.utils.PreferenceHelper;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

/**
 * Umeng's OAID answer (on a thread of its own, possibly empty): stores it as the device uuid, or a
 * random one when there is none, then fetches the config.
 */
public final class OaidListener implements OnGetOaidListener {
    public final XzyAdManager manager;

    public OaidListener(XzyAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGetOaid(String oaid) {
        // A null or empty OAID gets a new random UUID each time this runs, replacing the stored
        // one.
        String uuid = TextUtils.isEmpty(oaid) ? UUID.randomUUID().toString() : oaid;
        PreferenceHelper.setUUID(uuid);
        LogUtils.i(XzyAdManager.TAG, "Oaid: " + uuid);
        LogUtils.i(XzyAdManager.TAG, "开始加载网络配置");
        // The uuid is stored before the config fetch starts.
        HttpApi.getConfig(manager.context, manager.channel, ConfigInfo.class, new ConfigCallback(manager));
    }
}
