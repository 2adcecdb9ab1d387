/* Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app's ad wrapper calls. Not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

/** Shows when its view is attached, closes by itself after a few seconds (close type 2) or by its 关闭 control (type 1). */
public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final StubAdView view;
    private final MediationSplashManager manager = new MediationSplashManager();
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context) {
        view = new StubAdView(context, 0xFF3949AB);
        Runnable timeUp = () -> close(2);
        view.onShow = () -> {
            listener.onSplashAdShow(this);
            StubAdView.MAIN.postDelayed(timeUp, StubAdView.PLAY_MS);
        };
        view.onClick = () -> listener.onSplashAdClick(this);
        view.onClose = () -> {
            StubAdView.MAIN.removeCallbacks(timeUp);
            close(1);
        };
    }

    private void close(int closeType) {
        if (!closed) {
            closed = true;
            listener.onSplashAdClose(this, closeType);
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public MediationSplashManager getMediationManager() {
        return manager;
    }
}
