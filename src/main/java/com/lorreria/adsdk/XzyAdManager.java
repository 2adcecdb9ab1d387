/*
 * Singleton that drives the ad SDK: init stores the application context, channel and config, then
 * sets up preferences, session state, activity lifecycle callbacks and the exception handler.
 * start posts fetchConfig onto a private worker thread, which either asks the analytics SDK for an
 * OAID or requests the remote ConfigInfo. Replies go to callback objects built with this manager
 * (OaidListener, ConfigCallback, CsjInitCallback), and the static loadSlots and initThirdPartySdks
 * take the manager as an argument and work on its configInfo. adEvent looks up a slot by flag in
 * the map that loadSlots fills, starts the task's loader and caches the task per activity.
 */
package com.lorreria.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.lorreria.adsdk.config.AdEventOptions;
import com.lorreria.adsdk.config.XzyAdConfig;
import com.lorreria.adsdk.core.task.AdEventCallback;
import com.lorreria.adsdk.entity.ConfigInfo;
import com.lorreria.adsdk.entity.SlotEntity;
import com.lorreria.adsdk.utils.DeviceUtils;
import com.lorreria.adsdk.utils.HttpApi;
import com.lorreria.adsdk.utils.LogUtils;
import com.lorreria.adsdk.utils.PreferenceHelper;
import com.lorreria.sdk.adobf.AdTaskListener;
import com.lorreria.sdk.adobf.AdEventTask;
import com.lorreria.sdk.adobf.AdLoader;
import com.lorreria.sdk.adobf.OaidListener;
import com.lorreria.sdk.adobf.ConfigCallback;
import com.lorreria.sdk.adobf.CsjInitCallback;
import com.lorreria.sdk.adobf.ExceptionHandlerManager;
import com.lorreria.sdk.adobf.AdLifecycleCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class XzyAdManager {

    public static final String TAG = "XzyAdManager";

    public static volatile XzyAdManager instance;

    /**
     * Holds the application context from init and stays null until then, so fetchConfig, payment
     * and markInitialized depend on init having run.
     */
    public Context context;

    public String channel = "";

    /**
     * Set by start; fetchConfig and markInitialized call it only when it is non-null.
     */
    public InitCallback initCallback;

    /**
     * Default config from the builder, replaced in init only when a non-null config is passed.
     */
    public XzyAdConfig mConfig = new XzyAdConfig.XzyAdConfigBuilder().build();

    /**
     * Null until the config reply sets it; while it is null, the ID getters return "" and
     * isAdSwitch returns false.
     */
    public ConfigInfo configInfo;

    /**
     * Set true only in markInitialized and read through isReady.
     */
    public boolean isSdkReady = false;

    /**
     * Filled by loadSlots from configInfo; adEvent finds its slot here by flag.
     */
    public final HashMap<String, SlotEntity> slotsByFlag = new HashMap<>();

    /**
     * getTopActivity treats the last element as the activity on top.
     */
    public final Stack<Activity> activityStack = new Stack<>();

    /**
     * Keys join the activity's simple class name and identity hash, e.g. "MainActivity@12345678",
     * so two instances of one class get separate lists holding every task started for them.
     */
    public final HashMap<String, ArrayList<AdEventTask>> eventCache = new HashMap<>();

    /**
     * start posts fetchConfig to this handler, so the connectivity check and config request run on
     * the "xzy_ad_manager" thread, not the caller's.
     */
    public final Handler workHandler;

    public AdSessionState sessionState;

    public static final String STRATEGY_COLD_SPLASH = "1001";

    public static final String STRATEGY_HOT_SPLASH = "1003";

    public static final String STRATEGY_HOME_PAGE = "1002";

    public static final String STRATEGY_REWARD = "1004";

    /**
     * The channel codes are compared with the channel from init to pick the label passed to the
     * analytics SDK.
     */
    public static final String CHANNEL_OPPO = "1";

    public static final String CHANNEL_VIVO = "2";

    public static final String CHANNEL_XIAOMI = "3";

    public static final String CHANNEL_HUAWEI = "5";

    public static final String CHANNEL_HONOR = "4";

    public void deInit() {
    }

    /**
     * The worker thread starts in the constructor, so the handler exists before init or start is
     * called.
     */
    public XzyAdManager() {
        HandlerThread handlerThread = new HandlerThread("xzy_ad_manager");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    public static synchronized XzyAdManager getInstance() {
        if (instance == null) {
            synchronized (XzyAdManager.class) {
                if (instance == null) {
                    instance = new XzyAdManager();
                }
            }
        }
        return instance;
    }

    public interface InitCallback {
        /**
         * success is reported from markInitialized.
         */
        void success();

        /**
         * code is an error code, e.g. 1001 when there is no network.
         */
        void fail(int code, String msg);

    }

    /**
     * Context is stored as its application context, so an Activity passed here is not held by
     * the singleton.
     */
    public void init(Context context, String chan, XzyAdConfig adConfig) {
        LogUtils.i(TAG, "SDK 初始化");
        this.context = context.getApplicationContext();
        this.channel = chan;

        // A null config keeps the default from the field initializer and leaves the logging
        // setting unchanged.
        if (adConfig != null) {
            this.mConfig = adConfig;
            boolean logEnabled = adConfig.isLogEnabled();
            LogUtils.setLogEnabled(logEnabled);
        }

        PreferenceHelper.initPrefs(context);
        sessionState = new AdSessionState(this.context);
        // getApplication unwraps the context to reach the Application; registering lifecycle
        // callbacks on it lets AdLifecycleCallbacks see activities across the whole app.
        Application application = getApplication(context.getApplicationContext());
        AdLifecycleCallbacks lifecycleCallbacks = new AdLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        ExceptionHandlerManager exceptionHandlerManager = ExceptionHandlerManager.getInstance();
        // The previous default handler is saved before the custom one is installed, so
        // originalHandler refers to the handler in place before this SDK.
        exceptionHandlerManager.originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        exceptionHandlerManager.installCustomHandler();
    }


    /**
     * 启动SDK，广告位填充数据
     */
    public void start(InitCallback initCallback) {
        // The callback is stored before the post because fetchConfig reads it on the worker
        // thread.
        this.initCallback = initCallback;
        workHandler.post(this::fetchConfig);
    }

    /**
     * 从服务器获取配置信息
     */
    public final void fetchConfig() {
        // With no connection it reports code 1001, shows a long toast and returns; nothing here
        // retries later.
        if (!DeviceUtils.isNetworkConnected(context)) {
            LogUtils.i(TAG, "网络连接失败，请检查网络");
            if (initCallback != null) {
                initCallback.fail(1001, "没有网络");
            }
            Toast.makeText(context, "网络连接失败，请检查网络", Toast.LENGTH_LONG).show();
            return;
        }
        // An empty stored UUID sends the OAID lookup to OaidListener; a stored one is logged as
        // the OAID and the config request goes out directly.
        String uuid = PreferenceHelper.getUUID();
        if (TextUtils.isEmpty(uuid)) {
            //if oaid is empty, get oaid
            UMConfigure.getOaid(context, new OaidListener(this));
        } else {
            LogUtils.i(TAG, "Oaid: " + uuid);
            LogUtils.i(TAG, "开始加载网络配置");
            // ConfigCallback gets this manager so it can handle the reply.
            HttpApi.getConfig(context, channel, ConfigInfo.class, new ConfigCallback(this));
        }
    }

    /**
     * 处理场景数据
     */
    public static void loadSlots(XzyAdManager manager) {
        LogUtils.i(TAG, "处理场景数据");
        // With no config the old map is kept as it is, but a config whose slot list is null or
        // empty leaves the map cleared.
        if (manager.configInfo == null) {
            return;
        }
        manager.slotsByFlag.clear();
        List<SlotEntity> slotEntityList = manager.configInfo.getConfigs();
        if (slotEntityList == null || slotEntityList.isEmpty()) {
            return;
        }
        // put overwrites a repeated flag, so the last slot wins; e.g. two slots flagged "a" leave
        // only the second.
        for (SlotEntity slot : slotEntityList) {
            manager.slotsByFlag.put(slot.flag, slot);
        }
    }

    public static void initThirdPartySdks(XzyAdManager manager) {
        // Reads the analytics and ad IDs from configInfo, so the config must already be loaded
        // when this runs.
        LogUtils.e(TAG, "广告是否开启: " + manager.isAdSwitch());
        LogUtils.e(TAG, "初始化第三方SDK");
        UMConfigure.submitPolicyGrantResult(manager.context, true);
        UMConfigure.setLogEnabled(false);
        String channel = manager.channel;
        String oppo = "oppo";
        String vivo = "vivo";
        String xiaomi = "小米";
        String huawei = "华为";
        String honor = "荣耀";
        String none = "无";
        // Each known channel code picks its own label string; an empty or unknown code, e.g. "9",
        // gives "无". The same mapping is written again for init below.
        UMConfigure.preInit(manager.context, manager.configInfo.getUmengId(),
                TextUtils.isEmpty(channel) ? none :
                        (CHANNEL_OPPO.equals(channel) ? oppo :
                                (CHANNEL_VIVO.equals(channel) ? vivo :
                                        (CHANNEL_XIAOMI.equals(channel) ? xiaomi :
                                                (CHANNEL_HONOR.equals(channel) ? honor :
                                                        (CHANNEL_HUAWEI.equals(channel) ? huawei : none))))));

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Full init runs only while UMConfigure.isInit is false; afterwards, the default uncaught
        // handler in place at that moment is saved as umengHandler, next to the originalHandler
        // saved in init.
        if (!UMConfigure.isInit) {
            UMConfigure.init(manager.context, manager.configInfo.getUmengId(),
                    TextUtils.isEmpty(channel) ? none :
                            (CHANNEL_OPPO.equals(channel) ? oppo :
                                    (CHANNEL_VIVO.equals(channel) ? vivo :
                                            (CHANNEL_XIAOMI.equals(channel) ? xiaomi :
                                                    (CHANNEL_HONOR.equals(channel) ? honor :
                                                            (CHANNEL_HUAWEI.equals(channel) ? huawei : none))))),
                    UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.submitPolicyGrantResult(manager.context, true);
            ExceptionHandlerManager exceptionHandlerManager = ExceptionHandlerManager.getInstance();
            exceptionHandlerManager.umengHandler = Thread.getDefaultUncaughtExceptionHandler();
            LogUtils.i("ExceptionHandlerManager",
                    "initUmeng: ".concat(Thread.getDefaultUncaughtExceptionHandler().getClass().getName()));
        }
        // With ads switched on, completion is left to the TTAdSdk start callback
        // (CsjInitCallback); with ads off, markInitialized runs at once.
        if (manager.isAdSwitch()) {
            LogUtils.e(TAG, "穿山甲初始化");
            TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                    .appId(manager.configInfo.getCsjId())
                    .debug(false)
                    .useMediation(true)//开启聚合功能
                    .build();
            TTAdSdk.init(manager.context, ttAdConfig);
            TTAdSdk.start(new CsjInitCallback(manager));
        } else {
            manager.markInitialized();
        }
    }

    public void adEvent(Activity activity, String flag, String requestCode) {
        adEvent(activity, flag, requestCode, null);
    }

    public void adEvent(Activity activity, String flag, String requestCode, AdEventOptions options) {
        // An unknown flag produces no task, and then only options.adCallBack, if present, receives
        // onComplete(false).
        SlotEntity slot = getAdSlotByMap(flag);
        AdEventTask task;
        if (slot != null) {
            task = new AdEventTask(activity, requestCode, flag, slot, options);
        } else {
            task = null;
        }
        // A task whose loader is null ends at once with onComplete(false) through its own options,
        // but it is still cached below.
        if (task != null) {
            AdLoader loader = task.loader;
            if (loader != null) {
                loader.adEventListener = new AdTaskListener(task);
                //开启广告事件
                loader.start();
            } else {
                AdEventOptions adEventOptions = task.options;
                if (adEventOptions != null && adEventOptions.adCallBack != null) {
                    adEventOptions.adCallBack.onComplete(false);
                }
            }
            // Tasks are cached only when an activity is given; with a null activity the loader
            // still starts but no record is kept.
            if (activity != null) {
                String key = activity.getClass().getSimpleName() + "@" + System.identityHashCode(activity);
                LogUtils.i(TAG, "addEventCache: " + key);
                ArrayList<AdEventTask> tasks;
                if (eventCache.containsKey(key)) {
                    tasks = eventCache.get(key);
                } else {
                    tasks = new ArrayList<>();
                    eventCache.put(key, tasks);
                }
                if (tasks != null) {
                    tasks.add(task);
                }
            }
        } else {
            LogUtils.i(TAG, "无埋点：" + flag + " ");
            //没有场景数据，直接回调失败
            if (options != null) {
                AdEventCallback adCallBack = options.adCallBack;
                if (adCallBack != null) {
                    adCallBack.onComplete(false);
                }
            }
        }
    }

    public boolean isIgnoreActivity(String name) {
        // Compares the name exactly against two fully qualified class names, the SDK's splash
        // activity and the TTAdSdk stub activity; any other name, including null, gives false.
        if ("com.lorreria.adsdk.activity.XzyAdSplashActivity".equals(name) || "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity".equals(name)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isReady() {
        return isSdkReady;
    }

    public void payment(String piece) {
        // Reports the payment piece with type "2"; markInitialized sends type "0" with the same
        // channel.
        HttpApi.submitData(context, getChannelId(), "", "2", piece);
    }


    public SlotEntity getAdSlotByMap(String flag) {
        // Returns null for a flag that loadSlots never loaded, which adEvent treats as having no
        // slot.
        if (slotsByFlag.containsKey(flag)) {
            return slotsByFlag.get(flag);
        } else {
            return null;
        }
    }


    public String getBannerAdsId() {
        if (configInfo == null) {
            return "";
        }
        return configInfo.getBannerAdsId();
    }

    public String getInsertAdsId() {
        if (configInfo == null) {
            return "";
        }
        return configInfo.getInsertAdsId();
    }

    public String getDownloadUrl() {
        if (configInfo == null) {
            return "";
        }
        // A null or an empty download URL both come back as "".
        if (TextUtils.isEmpty(configInfo.getDownloadUrl())) {
            return "";
        } else {
            return configInfo.getDownloadUrl();
        }
    }

    /**
     * 获取开屏广告ID
     */
    public String getSplashAdId() {
        if (configInfo == null) {
            return "";
        }
        return configInfo.getOpenAdsId();
    }

    public boolean isAdSwitch() {
        if (configInfo == null) {
            return false;
        }
        // Only the exact string "1" means on; null, "0" or any other value means off.
        return "1".equals(configInfo.getAdSwitch());
    }

    public static Application getApplication(Context context) {
        // Walks the base-context chain recursively; e.g. an Activity is a ContextWrapper, so its
        // base is checked next, until an Application is found or a context that is not a wrapper
        // yields null.
        if (context == null) {
            return null;
        } else if (context instanceof Application) {
            return (Application) context;
        } else if (context instanceof ContextWrapper) {
            return getApplication(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public boolean isAdEnable() {
        // True only after markInitialized has run and the switch is "1"; with ads off, isReady can
        // be true while this stays false.
        if (!isReady()) {
            return false;
        }
        if (isAdSwitch()) {
            return true;
        }
        return false;
    }

    public XzyAdConfig getAdConfig() {
        return mConfig;
    }


    public String getChannelId() {
        return channel;
    }

    public final void markInitialized() {
        LogUtils.e(TAG, "初始化完成");
        // The "0" report is sent first, the flag flips next and the callback comes last, so
        // success already sees isReady() as true.
        HttpApi.submitData(context, getChannelId(), "", "0", "");
        this.isSdkReady = true;
        if (initCallback != null) {
            initCallback.success();
        }
    }

    public Activity getTopActivity() {
        // Returns null on an empty stack instead of the exception that lastElement throws when
        // there are no elements.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

}
