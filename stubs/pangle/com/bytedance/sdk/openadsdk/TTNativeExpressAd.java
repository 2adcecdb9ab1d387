/* Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app's ad wrapper calls. Not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** A banner: shows when its view is attached, render succeeds, its 关闭 control selects "dislike". */
public final class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final StubAdView view;
    private final MediationNativeManager manager = new MediationNativeManager();
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, float heightDp) {
        view = new StubAdView(context, 0xFF5D4037);
        float dp = heightDp > 0 ? heightDp : 60;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (dp * context.getResources().getDisplayMetrics().density)));
        view.onShow = () -> listener.onAdShow(view, 1);
        view.onClick = () -> listener.onAdClicked(view, 1);
        view.onClose = () -> dislike.onSelected(0, "关闭", false);
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    /**
     * Empty in this stub, unlike the Pangle SDK, where destroy releases the ad and its view.
     */
    public void destroy() {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here; the Pangle SDK uses it to show its own dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public void uploadDislikeEvent(String event) {
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        StubAdView.MAIN.post(() -> listener.onRenderSuccess(view, view.getWidth(), view.getHeight()));
    }
}
