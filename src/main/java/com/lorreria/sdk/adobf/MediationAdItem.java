/*
 * Base for the banner, full-screen and reward items: it keeps the activity and the caller's
 * callback, and turns show and click events into an eCPM upload through HttpApi using the
 * subclass's getEcpm. notifyLoaded and notifyComplete do nothing when the callback is null.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;
import android.text.TextUtils;

import com.lorreria.adsdk.XzyAdManager;
import com.lorreria.adsdk.core.ad.AdCallBack;
import com.lorreria.adsdk.utils.HttpApi;
import com.lorreria.adsdk.utils.LogUtils;

public abstract class MediationAdItem {
    public final Activity activity;
    public final AdCallBack callback;

    public MediationAdItem(Activity activity, String adId, AdCallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void reportShow() {
        String showEcpm = getEcpm();
        LogUtils.i("Mediation", "广告展示上报 showEcpm:" + showEcpm);
        // A show whose eCPM is null or empty is not uploaded at all.
        if (TextUtils.isEmpty(showEcpm)) return;
        // The channel id comes from the global manager instance, not from this item.
        String channelId = XzyAdManager.getInstance().getChannelId();
        HttpApi.submitData(this.activity, channelId, showEcpm, "0", "");
    }

    public final void reportClick() {
        String showEcpm = getEcpm();
        LogUtils.i("Mediation", "广告点击上报 showEcpm:" + showEcpm);
        // Clicks are always uploaded, with a null or empty eCPM sent as an empty string; the
        // fourth argument is "0" for shows and "1" for clicks.
        if (TextUtils.isEmpty(showEcpm)) showEcpm = "";
        String channelId = XzyAdManager.getInstance().getChannelId();
        HttpApi.submitData(this.activity, channelId, showEcpm, "1", "");
    }

    public final void notifyLoaded() {
        if (callback != null) {
            callback.onLoaded();
        }
    }

    public final void notifyComplete(boolean isSuccess) {
        if (callback != null) {
            callback.onComplete(isSuccess);
        }
    }

    /**
     * 销毁广告资源
     */
    public abstract void destroy();

    /**
     * 获取展示该广告的 ecpm
     */
    public abstract String getEcpm();
}
