package com.lorreria.sdk.adobf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorreria.adsdk.utils.LogUtils;
import com.lorreria.adsdk.utils.UIUtils;

import java.util.List;

/**
 * Banner ad item: loads an express banner as wide as the screen into the event's container.
 * Without a container there is nowhere to show it, so it fails at once.
 */
public final class BannerItem extends AdItem {
    public final String csjAppId;
    public final FrameLayout container;

    public BannerItem(Activity activity, String csjAppId, List<String> adIds, FrameLayout container) {
        super(activity, adIds);
        this.csjAppId = csjAppId;
        this.container = container;
    }

    public BannerItem(Activity activity, String csjAppId, List<String> adIds) {
        this(activity, csjAppId, adIds, null);
    }

    @Override
    public final void load(AdLoadListener listener) {
        if (container == null) {
            LogUtils.i("MediationBanner", "没有banner容器，不加载");
            // Both callbacks fire synchronously, so a serial run moves on from inside this call,
            // counting this item as failed.
            listener.onLoaded();
            listener.onComplete(false);
            return;
        }
        String adId = pickAdId();
        BannerAdItem item = new BannerAdItem(activity, adId, listener);
        item.container = container;
        // Both are attached by BannerShowTimer once the ad has loaded.
        item.interactionListener = new BannerInteractionListener(item);
        item.dislikeCallback = new BannerDislikeCallback(item);
        // Pixels to dp; for example, 1080 px at density 3.0 gives 360 dp.
        float widthDp = UIUtils.getScreenWidthInPx(activity) / activity.getResources().getDisplayMetrics().density;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setExpressViewAcceptedSize(widthDp, 0).build();
        LogUtils.i("MediationBanner", "开始加载banner: " + adId);
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new BannerLoadListener(item));
        // Kept in items as soon as loading starts, before any result arrives.
        items.add(item);
    }
}
