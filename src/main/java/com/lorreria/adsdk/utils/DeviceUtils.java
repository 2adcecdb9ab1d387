package com.lorreria.adsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorreria.adsdk.entity.Feature;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.TimeZone;

/**
 * Network state and the device traits (Feature) sent with the config request. Safe on any thread.
 */
public final class DeviceUtils {
    /** Version of this ad SDK, sent as Feature.sdkVersion. */
    public static final String SDK_VERSION = "1.0.0";

    /**
     * A missing ConnectivityManager or active network counts as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Builds Feature in its constructor's positional order, so these arguments must stay in step
     * with Feature's parameters. Every flag goes out as "true" or "false". With no active network
     * the type is "NONE", and a missing telephony service gives "".
     */
    public static Feature getFeature(Context context) {
        NetworkInfo network = activeNetwork(context);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        DisplayManager displays = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // Null when no installer is recorded, which is sent as "".
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return new Feature(
                TimeZone.getDefault().getID(),
                String.valueOf(globalSetting(context, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED)),
                String.valueOf(globalSetting(context, Settings.Global.ADB_ENABLED)),
                Build.VERSION.RELEASE,
                String.valueOf(Build.VERSION.SDK_INT),
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                Build.MANUFACTURER,
                Build.MODEL,
                TextUtils.join(",", Build.SUPPORTED_ABIS),
                String.valueOf(isUsingVPN()),
                network == null ? "NONE" : network.getTypeName(),
                telephony == null ? "" : telephony.getNetworkOperatorName(),
                // a screen recording or cast shows up as an extra display
                String.valueOf(displays != null && displays.getDisplays().length > 1),
                installer == null ? "" : installer,
                String.valueOf((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0),
                String.valueOf(isRooted()),
                String.valueOf(Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                        || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk")),
                String.valueOf(isFridaLoaded()),
                String.valueOf(Build.TAGS != null && Build.TAGS.contains("test-keys")),
                SDK_VERSION);
    }

    /**
     * Null both when there is no ConnectivityManager and when no network is active; callers treat
     * the two alike.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * A setting absent from the global table reads as 0 instead of throwing.
     */
    private static int globalSetting(Context context, String name) {
        return Settings.Global.getInt(context.getContentResolver(), name, 0);
    }

    /**
     * True on the first directory that holds an su file; only these fixed paths are checked.
     */
    private static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** A VPN runs over a tun or ppp interface. */
    private static boolean isUsingVPN() {
        try {
            // NetworkInterface.getNetworkInterfaces may return null, which Collections.list turns
            // into a NullPointerException. That, like a SocketException, reports no VPN.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (SocketException | NullPointerException ignored) {
        }
        return false;
    }

    /** Frida injects its agent library into the process, where it shows in the memory map. */
    private static boolean isFridaLoaded() {
        // Any read failure, including an unreadable maps file, counts as not loaded.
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
