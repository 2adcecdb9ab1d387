/*
 * Handles the load result of a reward video: success reports onLoaded, stores the ad, attaches the
 * interaction listener and shows it at once, while failure reports onLoaded and onComplete(false)
 * and then releases the item.
 */
package com.lorreria.sdk.adobf;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardVideoAdItem adItem;

    public RewardLoadListener(RewardVideoAdItem adItem) {
        this.adItem = adItem;
    }


    @Override
    public void onError(int code, String message) {
        Log.i("MediationReward", "reward load fail: errCode: " + code + ", errMsg: " + message);
        this.adItem.notifyLoaded();
        this.adItem.notifyComplete(false);
        this.adItem.destroy();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        Log.i("MediationReward", "reward load success");
        // onComplete is not called on success; it comes later from the interaction listener's
        // close or video error.
        this.adItem.notifyLoaded();
        this.adItem.rewardVideoAd = ad;
        // The listener has to be attached before showing so the show and close events are uploaded
        // and counted.
        this.adItem.rewardVideoAd.setRewardAdInteractionListener(this.adItem.interactionListener);
        this.adItem.rewardVideoAd.showRewardVideoAd(this.adItem.activity);
    }

    @Override
    public void onRewardVideoCached() {
        Log.i("MediationReward", "reward cached success");
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        Log.i("MediationReward", "reward cached success 2");
        // Replaces the stored ad with the cached instance.
        this.adItem.rewardVideoAd = ad;
    }
}
