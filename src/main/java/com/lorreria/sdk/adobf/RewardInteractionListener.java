/*
 * Relays reward-video events: shows and clicks are uploaded, shows and closes move AdShowCounter
 * up and down, and the reward verification flag and the final result go to the item's callback.
 * Completion for a reward ad is reported from here, not from RewardLoadListener.
 */
package com.lorreria.sdk.adobf;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorreria.adsdk.core.ad.AdCallBack;

public final class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoAdItem adItem;

    public RewardInteractionListener(RewardVideoAdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public void onAdShow() {
        Log.i("MediationReward", "reward show");
        adItem.reportShow();
        // Counted together with full-screen shows, so an open reward ad also counts toward the
        // limit of 2 in InterstitialFullAdItem.
        AdShowCounter.getInstance().count++;
    }

    @Override
    public void onAdVideoBarClick() {
        Log.i("MediationReward", "reward click");
        adItem.reportClick();
    }

    @Override
    public void onAdClose() {
        Log.i("MediationReward", "reward close");
        this.adItem.destroy();
        // Closing reports success whether or not a reward was verified; the reward outcome travels
        // separately through onRewardVerify.
        adItem.notifyComplete(true);
        AdShowCounter.getInstance().count--;
    }

    @Override
    public void onVideoComplete() {
        Log.i("MediationReward", "reward onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.i("MediationReward", "reward onVideoError");
        // A playback error reports failure but leaves the ad and the counter unchanged.
        this.adItem.notifyComplete(false);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        Log.i("MediationReward", "reward onRewardVerify");
        AdCallBack callBack = adItem.callback;
        if (callBack != null) {
            // Only the verify flag is passed on; amount, name and error details stay here.
            callBack.onRewardVerify(rewardVerify);
        }
    }

    @Override
    public void onSkippedVideo() {
        Log.i("MediationReward", "reward onSkippedVideo");
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        Log.i("MediationReward", "reward onRewardArrived");
    }
}
