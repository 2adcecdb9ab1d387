/*
 * Loads one rewarded video for a randomly chosen ad id when fewer than two ads are on screen;
 * otherwise it reports an immediate completion.
 */
package com.lorreria.sdk.adobf;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorreria.adsdk.utils.LogUtils;

import java.util.List;

/**
 * 激励视频广告项
 */
public final class RewardAdItem extends AdItem {
    public RewardAdItem(Activity activity, List<String> adIds) {
        super(activity, adIds);
    }

    @Override
    public final void load(AdLoadListener listener) {
        // At a count of 2 or more, no request is made and the else branch answers at once.
        if (AdShowCounter.getInstance().count < 2) {
            String adId = pickAdId();
            RewardVideoAdItem item = new RewardVideoAdItem(activity, adId, listener);
            AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setOrientation(TTAdConstant.VERTICAL).build();
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative gmAdNative = ttAdManager.createAdNative(activity);
            RewardLoadListener adLoadListener = new RewardLoadListener(item);
            // 监听穿山甲广告的交互状态
            item.interactionListener = new RewardInteractionListener(item);
            gmAdNative.loadRewardVideoAd(adSlot, adLoadListener);

            // Added to items so destroyAll can release it later; it is added right after the
            // request, before any result arrives.
            items.add(item);
        } else {
            LogUtils.i("RewardAdItem", "当前有两个广告显示，不再加载");
            // Sends loaded and then complete(true), so the caller continues as if this ad had
            // finished instead of waiting for a callback.
            listener.onLoaded();
            listener.onComplete(true);
        }
    }
}
