/* Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app's ad wrapper calls. Not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

/** Shows full screen, "plays" to its end after a few seconds and grants the reward, closes by its 关闭 control. */
public final class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private final MediationRewardManager manager = new MediationRewardManager();
    private RewardAdInteractionListener listener;
    private boolean ended;

    public MediationRewardManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StubAdView view = new StubAdView(activity, 0xFFE65100);
        Runnable end = () -> {
            ended = true;
            listener.onVideoComplete();
            // Always verifies the reward once the timer ends; the real SDK can report it
            // unverified.
            listener.onRewardVerify(true, 1, "reward", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
        };
        view.onShow = () -> {
            listener.onAdShow();
            StubAdView.MAIN.postDelayed(end, StubAdView.PLAY_MS);
        };
        view.onClick = () -> listener.onAdVideoBarClick();
        Dialog dialog = StubAdView.showFullScreen(activity, view);
        view.onClose = () -> {
            StubAdView.MAIN.removeCallbacks(end);
            dialog.dismiss();
            if (!ended) {
                listener.onSkippedVideo();
            }
            listener.onAdClose();
        };
    }
}
