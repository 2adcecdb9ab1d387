/*
 * A single callback that reports whether an ad event ended in success.
 */
package com.lorreria.adsdk.core.task;

/**
 * 广告事件回调
 */
public interface AdEventCallback {
    void onComplete(boolean success);
}
