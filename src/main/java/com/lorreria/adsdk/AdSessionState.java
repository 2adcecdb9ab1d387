package com.lorreria.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * Per-session holder created in init with the context passed there; label and tagViews start empty.
 */
public final class AdSessionState {

    public final Context appContext;

    public String label = "";

    public final HashMap<Activity, View> tagViews = new HashMap<>();

    public AdSessionState(Context appContext) {
        this.appContext = appContext;
    }

}
