package com.lorreria.sdk.adobf;

import com.lorreria.adsdk.core.ad.AdCallBack;

import java.util.HashMap;

/**
 * Hands a splash item's callback to XzyAdSplashActivity by item id. Main thread only.
 */
public final class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();

    /**
     * Keyed by item id. The map is not synchronized, so entries are put and taken only on the main
     * thread.
     */
    public final HashMap<Integer, AdCallBack> callbacks = new HashMap<>();

    public static AdRegistry getInstance() {
        return INSTANCE;
    }
}
