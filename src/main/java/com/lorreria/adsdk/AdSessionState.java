package com.lorreria.adsdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Per-session holder created in init with the context passed there; label and extras start empty.
 */
public final class AdSessionState {

    public final Context appContext;

    public String label = "";

    public final HashMap extras = new HashMap<>();

    public AdSessionState(Context appContext) {
        this.appContext = appContext;
    }

}
