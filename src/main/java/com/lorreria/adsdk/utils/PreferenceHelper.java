package com.lorreria.adsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences. Holds the device uuid (the OAID, or a random id where there is none)
 * that is sent with every request.
 */
public final class PreferenceHelper {
    private static final String PREFS_NAME = "xzy_ad_prefs";
    private static final String KEY_UUID = "uuid";
    /**
     * Null until initPrefs runs; getUUID or setUUID before that throws NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void initPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getUUID() {
        // Empty string until a uuid has been stored.
        return prefs.getString(KEY_UUID, "");
    }

    public static void setUUID(String uuid) {
        // apply writes to disk later, but getUUID sees the new value at once.
        prefs.edit().putString(KEY_UUID, uuid).apply();
    }
}
