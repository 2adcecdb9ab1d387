package com.lorreria.adsdk.utils;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.lorreria.adsdk.entity.Feature;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.TimeZone;

/**
 * Network state and the device traits (Feature) sent with the config request.
 */
public final class DeviceUtils {
    /** Version of this ad SDK, sent as Feature.sdkVersion. */
    public static final String SDK_VERSION = "1.0.0";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Feature getFeature(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        DisplayManager displays = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return new Feature(
                TimeZone.getDefault().getID(),
                String.valueOf(com.blankj.utilcode.util.DeviceUtils.isDevelopmentSettingsEnabled()),
                String.valueOf(com.blankj.utilcode.util.DeviceUtils.isAdbEnabled()),
                com.blankj.utilcode.util.DeviceUtils.getSDKVersionName(),
                String.valueOf(com.blankj.utilcode.util.DeviceUtils.getSDKVersionCode()),
                com.blankj.utilcode.util.DeviceUtils.getAndroidID(),
                com.blankj.utilcode.util.DeviceUtils.getManufacturer(),
                com.blankj.utilcode.util.DeviceUtils.getModel(),
                TextUtils.join(",", com.blankj.utilcode.util.DeviceUtils.getABIs()),
                String.valueOf(NetworkUtils.isUsingVPN()),
                NetworkUtils.getNetworkType().name(),
                NetworkUtils.getNetworkOperatorName(),
                // a recording or cast shows up as an extra display
                String.valueOf(displays != null && displays.getDisplays().length > 1),
                installer == null ? "" : installer,
                String.valueOf(AppUtils.isAppDebug()),
                String.valueOf(com.blankj.utilcode.util.DeviceUtils.isDeviceRooted()),
                String.valueOf(com.blankj.utilcode.util.DeviceUtils.isEmulator()),
                String.valueOf(isFridaLoaded()),
                String.valueOf(Build.TAGS != null && Build.TAGS.contains("test-keys")),
                SDK_VERSION);
    }

    /** Frida injects its agent library into the process, where it shows in the memory map. */
    private static boolean isFridaLoaded() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("frida")) {
                    return true;
                }
            }
        } catch (IOException ignored) {
        }
        return false;
    }
}
