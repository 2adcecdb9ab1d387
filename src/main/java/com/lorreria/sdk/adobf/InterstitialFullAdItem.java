/*
 * Starts loading a full-screen ad for one id from the item's id list, unless two counted
 * full-screen or reward ads are currently open. The created FullScreenAdItem is added to items,
 * and its listeners carry the load result back to the caller's listener.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorreria.adsdk.utils.LogUtils;

import java.util.List;

public final class InterstitialFullAdItem extends AdItem {

    public InterstitialFullAdItem(Activity activity, List<String> idList) {
        super(activity, idList);
    }

    @Override
    public final void load(AdLoadListener listener) {
        // With the count at 2 or more, for example after two shows with no close, loading is
        // skipped but the listener still gets onLoaded and onComplete(true), so the caller carries
        // on as after a success.
        if (AdShowCounter.getInstance().count >= 2) {
            // 当前有两次开屏，不再加载
            LogUtils.i("InterstitialFullAdItem", "当前有两次开屏，不再加载");
            listener.onLoaded();
            listener.onComplete(true);
            return;
        }

        String ssAdId = pickAdId();
        FullScreenAdItem adItem = new FullScreenAdItem(activity, ssAdId, listener);
        LogUtils.i("MediationFull", "开始加载插屏: " + ssAdId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ssAdId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        FullScreenLoadListener loadListener = new FullScreenLoadListener(adItem);
        // The interaction listener is put on the item before the load starts, because
        // FullScreenLoadListener attaches it as soon as the ad arrives.
        adItem.interactionListener = new FullScreenInteractionListener(adItem);

        ttAdNative.loadFullScreenVideoAd(adSlot, loadListener);
        items.add(adItem);
    }
}
