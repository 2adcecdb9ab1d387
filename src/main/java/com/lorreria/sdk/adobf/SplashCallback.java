/*
 * Ends a splash screen: on completion it forwards the result once to the callback registered in
 * AdRegistry under the activity's itemId, then finishes the activity.
 */
package com.lorreria.sdk.adobf;

import com.lorreria.adsdk.activity.XzyAdSplashActivity;
import com.lorreria.adsdk.core.ad.AdCallBack;

public final class SplashCallback implements AdCallBack {

    public final XzyAdSplashActivity activity;

    public SplashCallback(XzyAdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean isSuccess) {
        AdRegistry adRegistry = AdRegistry.getInstance();
        int key = activity.itemId;
        if (adRegistry.callbacks.containsKey(key)) {
            adRegistry.callbacks.get(key).onComplete(isSuccess);
            // Removing the entry means a repeated completion for the same itemId is not forwarded
            // again, though it still finishes the activity.
            adRegistry.callbacks.remove(key);
        }
        activity.finish();
    }

    @Override
    public void onLoaded() {

    }
}
