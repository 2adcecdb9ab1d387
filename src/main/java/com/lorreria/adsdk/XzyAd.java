/*
 * Static entry points that forward each call to the XzyAdManager singleton, so host code never
 * handles the manager itself. init must run before start, because start's worker reads the context
 * that init stores. The three adEvent overloads differ only in how the AdEventOptions reaching the
 * manager is built.
 */
package com.lorreria.adsdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.lorreria.adsdk.config.AdEventOptions;
import com.lorreria.adsdk.config.XzyAdConfig;

public class XzyAd {

    //    程序初始化
    public static void init(Context context, String channel, XzyAdConfig adConfig) {
        XzyAdManager.getInstance().init(context, channel, adConfig);
    }

    //    程序入口
    public static void start(XzyAdManager.InitCallback initCallBack) {
        XzyAdManager.getInstance().start(initCallBack);
    }

    //    通过代码获取隐私协议
    public static String getPolicyUrl(Context context) {
        // Both agreement URLs are built only from the host package name, e.g. package a.b gives a
        // path ending in a.b.html, with no network or SDK state involved.
        return "https://policy.example/" + context.getPackageName() + ".html";
    }

    //    通过代码获取用户协议
    public static String getUserAgreementUrl(Context context) {
        return "https://agreement.example/" + context.getPackageName() + ".html";
    }

    public static boolean isReady() {
        return XzyAdManager.getInstance().isReady();
    }

    //    支付埋点
    public static void payment(String piece) {
        XzyAdManager.getInstance().payment(piece);
    }

    //    获取广告位
    //   flag ：广告位标记
    public static void adEvent(Activity activity, String flag, String requestCode, AdEventOptions options) {
        XzyAdManager.getInstance().adEvent(activity, flag, requestCode, options);
    }

    //    获取广告位
    //    bannerView ：banner广告的容器
    //    flag ：广告位标记
    public static void adEvent(Activity activity, String flag, String requestCode, FrameLayout bannerView) {
        // The banner container goes into a fresh AdEventOptions with no adCallBack, so an unknown
        // flag reports nothing back to the caller.
        AdEventOptions options = new AdEventOptions();
        options.setBannerView(bannerView);
        XzyAdManager.getInstance().adEvent(activity, flag, requestCode, options);
    }

    //    获取广告位
    public static void adEvent(Activity activity, String flag, String requestCode) {
        XzyAdManager.getInstance().adEvent(activity, flag, requestCode);
    }


}
