/*
 * Initializes the ad SDK at process start when the user has accepted the agreement, and tracks
 * foreground and background switches by counting started activities. Lifecycle callbacks increment
 * the counter on start and decrement it on stop, and reaching zero marks the app as backgrounded.
 * The next start that brings the count back to one while that mark is set clears it and reports a
 * "hot_start" ad event, unless the started activity is the SDK's splash screen. The companion
 * keeps the instance so getInstance works once onCreate has run.
 */
package com.lorreria.bubutong

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.lorreria.adsdk.XzyAd
import com.lorreria.adsdk.XzyAdManager
import com.lorreria.adsdk.activity.XzyAdSplashActivity
import com.lorreria.adsdk.config.XzyAdConfig
import com.lorreria.bubutong.utils.isAgreeAgreement

class MyApp : Application() {
    /**
     * Number of started but not yet stopped activities; when A opens B the sequence is A start
     * (1), B start (2), A stop (1), so moving between screens never hits zero.
     */
    var appCount = 0 // 统计Activity的个数
    var isRunInBackground  = false // 是否在运行后台标记

    companion object {
        private lateinit var instance: MyApp
        /**
         * Throws UninitializedPropertyAccessException if called before onCreate assigns instance.
         */
        fun getInstance(): MyApp = instance
    }

    override fun onCreate() {
        super.onCreate()
        Log.i("app","MyApp onCreate ")
        instance = this
        initByAgreement()
        initBackgroundCallBack()

    }

     /**
      * Not private, so other code can call it; when isAgreeAgreement returns false nothing is
      * initialized.
      */
     fun initByAgreement() {
        if(isAgreeAgreement(this)){
            Log.i("app","有同意隐私政策 ")
            XzyAd.init(this, "3", XzyAdConfig.XzyAdConfigBuilder()
                .withLogEnabled(true)
                .withSplashBgResId(R.drawable.welcome_bg) // 设置自定义背景
                .withTagEnabled(true)
                .withConfigName("ad_config.json")
                .build())
            // Both callbacks are empty, so a failed start is not handled here.
            XzyAd.start(object : XzyAdManager.InitCallback {
                override fun success() {
                }

                override fun fail(errCode: Int, msg: String) {
                }
            })

        }
    }

    /**
     * 添加Activity生命周期回调，用于判断前后台切换
     */
    private fun initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                // 应用被调到前台
                appCount++
                if (isRunInBackground && appCount == 1) {
                    back2App(activity)
                }
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                // 应用退到后台
                appCount--
                if (appCount == 0) {
                    leaveApp(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * 判断是否是热起的回调
     */
    private fun back2App(activity: Activity) {
        isRunInBackground = false
         // Exact class comparison, so only XzyAdSplashActivity itself is excluded, not its
         // subclasses.
         if (activity.javaClass != XzyAdSplashActivity::class.java) {
            XzyAd.adEvent(activity, "hot_start", "hot_start")
        }
    }

    /**
     * 应用缩退到后台
     */
    private fun leaveApp(activity: Activity) {
        isRunInBackground = true

    }


}
