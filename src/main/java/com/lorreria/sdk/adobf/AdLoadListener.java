package com.lorreria.sdk.adobf;

import com.lorreria.adsdk.core.ad.AdCallBack;

/**
 * What an AdItem tells about one load. onLoaded may never come (splash) and onComplete may come
 * twice (reward: video error, then close).
 */
public interface AdLoadListener extends AdCallBack {
}
