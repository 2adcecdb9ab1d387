/* Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app's ad wrapper calls. Not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

/** Shows full screen, "plays" to its end after a few seconds, closes by its 关闭 control (skipped if before the end). */
public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationFullScreenManager manager = new MediationFullScreenManager();
    private FullScreenVideoAdInteractionListener listener;
    private boolean ended;

    public MediationFullScreenManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StubAdView view = new StubAdView(activity, 0xFF00796B);
        Runnable end = () -> {
            ended = true;
            listener.onVideoComplete();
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
