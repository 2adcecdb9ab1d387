/*
 * Shows a splash ad by opening a dedicated activity and passing it this item's id and a random ad
 * id, unless two ads are already on screen.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;
import android.content.Intent;

import com.lorreria.adsdk.activity.XzyAdSplashActivity;
import com.lorreria.adsdk.utils.LogUtils;

import java.util.List;

// 开屏广告项，继承自AdItem
public final class SplashAdItem extends AdItem {
    public SplashAdItem(Activity activity, List<String> adIds) {
        super(activity, adIds);
    }

    @Override
    public final void load(AdLoadListener listener) {
        if (AdShowCounter.getInstance().count < 2) {
            // 注册当前广告的监听行为
            AdRegistry.getInstance().callbacks.put(itemId, new CallbackWrapper(listener));
            // start activity
            Intent startIntent = new Intent(activity, XzyAdSplashActivity.class);
            // The activity can use itemId to look up the CallbackWrapper registered just above,
            // which is why registration comes first.
            startIntent.putExtra("itemId", itemId);
            startIntent.putExtra("adId", pickAdId());
            activity.startActivity(startIntent);
        } else {
            LogUtils.i("SplashAdItem", "当前有两个广告显示，不再加载");
            listener.onLoaded();
            listener.onComplete(true);
        }
    }

    /**
     * Left empty, so this item releases nothing on destroy.
     */
    @Override
    public final void destroyAll() {
    }
}
