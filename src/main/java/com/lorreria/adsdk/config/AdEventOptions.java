/*
 * Holds a banner container and an AdEventCallback for one ad event; both public fields stay null
 * until their setters run.
 */
package com.lorreria.adsdk.config;

import android.widget.FrameLayout;

import com.lorreria.adsdk.core.task.AdEventCallback;

public class AdEventOptions {
    public FrameLayout bannerView;
    public AdEventCallback adCallBack;
    public void setAdEventCallBack(AdEventCallback adEventCallBack) {
        adCallBack = adEventCallBack;
    }
    public void setBannerView(FrameLayout adView){
        bannerView=adView;
    }
}
