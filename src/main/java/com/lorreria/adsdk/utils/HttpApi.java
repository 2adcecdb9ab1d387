package com.lorreria.adsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorreria.adsdk.XzyAdManager;
import com.lorreria.adsdk.entity.Data;
import com.lorreria.adsdk.entity.DataBodyGetConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the ad configuration server, whose address is the application meta-data "xzy_ad_server"
 * (no address in code). POST {server}/config with a DataBodyGetConfig as JSON answers the
 * ConfigInfo JSON; POST {server}/report takes one event (Data as JSON plus channelId, ecpm, extra).
 * All I/O runs on one background thread; callbacks arrive there.
 */
public final class HttpApi {
    private static final String TAG = "HttpApi";
    public static final String META_SERVER = "xzy_ad_server";
    /**
     * One thread serialises every request, so reports leave in submission order and wait behind a
     * slow config fetch.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface Callback<T> {
        void onSuccess(T data);

        void onFail(int code, String msg);
    }

    /**
     * Fetches the config and parses it with type's static fromJson(JSONObject). When the server
     * cannot be reached, assets/XzyAdConfig.getConfigName() is used instead.
     */
    public static <T> void getConfig(Context context, String channelId, Class<T> type, Callback<T> callback) {
        Context app = context.getApplicationContext();
        // Stays empty when the package lookup fails, and the request carries an empty version.
        String version = "";
        try {
            version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Built on the caller's thread, so getFeature's system calls and the uuid read happen
        // there, before the task is queued.
        DataBodyGetConfig body = new DataBodyGetConfig(PreferenceHelper.getUUID(), app.getPackageName(), channelId,
                version, String.valueOf(System.currentTimeMillis()), DeviceUtils.getFeature(app));
        EXECUTOR.execute(() -> {
            String json;
            try {
                // Missing meta-data, a non-200 status and timeouts all arrive here as IOException
                // and switch to the bundled asset.
                json = post(app, "/config", toJson(body));
            } catch (IOException | JSONException e) {
                String name = XzyAdManager.getInstance().getAdConfig().getConfigName();
                LogUtils.e(TAG, "配置服务器无法连接: " + e.getMessage() + "，使用 assets/" + name);
                try {
                    json = readAsset(app, name);
                } catch (IOException e2) {
                    // 1002 means neither the server nor the asset gave any JSON; 1003 means the
                    // JSON or fromJson failed.
                    callback.onFail(1002, "获取配置失败: " + e2.getMessage());
                    return;
                }
            }
            T data;
            try {
                // type must declare a public static fromJson(JSONObject); invoke with a null
                // receiver works only for a static method.
                data = type.cast(type.getMethod("fromJson", JSONObject.class).invoke(null, new JSONObject(json)));
            } catch (ReflectiveOperationException | JSONException e) {
                callback.onFail(1003, "配置解析失败: " + e);
                return;
            }
            // Runs on the executor thread, so any UI work in the callback has to be posted to the
            // main thread.
            callback.onSuccess(data);
        });
    }

    /**
     * Reports one event: type "0" init (empty ecpm) or ad show (with its ecpm), "1" click,
     * "2" payment (extra = the piece).
     */
    public static void submitData(Context context, String channelId, String ecpm, String type, String extra) {
        Context app = context.getApplicationContext();
        String uuid = PreferenceHelper.getUUID();
        String pkg = app.getPackageName();
        String timestamp = String.valueOf(System.currentTimeMillis());
        Data data = new Data("", timestamp, type, "sdk", type, "", "", uuid, pkg, pkg, channelId, timestamp, type, uuid, "uuid");
        EXECUTOR.execute(() -> {
            try {
                // These keys are added after the getter fields and overwrite any of the same name.
                post(app, "/report", toJson(data).put("channelId", channelId).put("ecpm", ecpm).put("extra", extra));
                LogUtils.i(TAG, "上报成功 type=" + type + " ecpm=" + ecpm);
            } catch (IOException | JSONException e) {
                LogUtils.e(TAG, "上报失败 type=" + type + ": " + e.getMessage());
            }
        });
    }

    /**
     * Only HTTP 200 returns a body; any other status, including other 2xx codes, throws. Each 5 s
     * timeout applies separately, to connect and to every read.
     */
    private static String post(Context app, String path, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(app) + path).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body must be written before getResponseCode, which is what sends the request.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return read(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * An absent or empty meta-data value is turned into an IOException, so getConfig falls back to
     * the asset.
     */
    private static String serverUrl(Context app) throws IOException {
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String url = metaData == null ? null : metaData.getString(META_SERVER);
            if (TextUtils.isEmpty(url)) {
                throw new IOException("no " + META_SERVER + " meta-data");
            }
            return url;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
    }

    private static String readAsset(Context app, String name) throws IOException {
        // A null or empty name fails as FileNotFoundException, an IOException, which ends in
        // onFail 1002.
        if (TextUtils.isEmpty(name)) {
            throw new FileNotFoundException("no config name");
        }
        try (InputStream in = app.getAssets().open(name)) {
            return read(in);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * An entity as JSON through its public getters (getPkgName -> "pkgName"); nested entities nest.
     */
    private static JSONObject toJson(Object entity) throws JSONException {
        JSONObject json = new JSONObject();
        for (Method method : entity.getClass().getDeclaredMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && method.getParameterTypes().length == 0
                    && Modifier.isPublic(method.getModifiers())) {
                Object value;
                try {
                    value = method.invoke(entity);
                } catch (ReflectiveOperationException e) {
                    throw new JSONException(e.toString());
                }
                // getPkgName gives "pkgName": the fourth character is lowercased and the rest
                // kept.
                String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                json.put(key, value == null ? "" : value instanceof String ? value : toJson(value));
            }
        }
        return json;
    }
}
