/*
 * Robolectric tests of the ad SDK, driven through XzyAd and XzyAdManager, and through AdTask and
 * AdScene directly for task timing. Before each test, the manager singleton and the full-screen
 * show counter are cleared. The xzy_ad_server meta-data is also pointed at a loopback port with no
 * listener, so the config comes from assets unless a test starts the local ConfigServer. Work that
 * finishes off the test thread, such as the config fetch and Timer-driven runs, is awaited with
 * waitUntil, which advances the main looper's clock while real time passes. The Item fake reports
 * each load twice, to show that a run counts only the first report.
 */
package com.lorreria.adsdk

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.lorreria.adsdk.activity.XzyAdSplashActivity
import com.lorreria.adsdk.config.AdEventOptions
import com.lorreria.adsdk.config.TaskConfig
import com.lorreria.adsdk.config.XzyAdConfig
import com.lorreria.adsdk.entity.ConfigInfo
import com.lorreria.adsdk.entity.SlotEntity
import com.lorreria.bubutong.MyApp
import com.lorreria.bubutong.activity.main.MainActivity
import com.lorreria.bubutong.activity.spl.SplActivity2
import com.lorreria.bubutong.utils.setAgreeAgreement
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lorreria.sdk.adobf.AdItem
import com.lorreria.sdk.adobf.AdLoadListener
import com.lorreria.sdk.adobf.AdLoader
import com.lorreria.sdk.adobf.AdScene
import com.lorreria.sdk.adobf.AdShowCounter
import com.lorreria.sdk.adobf.AdTask
import com.lorreria.sdk.adobf.BannerAdItem
import com.lorreria.sdk.adobf.BannerDislikeCallback
import com.lorreria.sdk.adobf.BannerLoadListener
import com.lorreria.sdk.adobf.SplashLoadCallback
import com.lorreria.sdk.adobf.TaskFinishListener
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLClassLoader
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer
import javax.tools.ToolProvider
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdWrapperTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The main looper's shadow. Its idle and idleFor run posted work on the test thread, and
     * idleFor also moves the clock forward.
     */
    private val main get() = shadowOf(Looper.getMainLooper())
    private val manager get() = XzyAdManager.getInstance()
    /**
     * Parsed anew on each access, so a test can put fields into it without touching the asset or
     * other tests.
     */
    private val assetConfig get() = JSONObject(app.assets.open("ad_config.json").reader().readText())

    @Before
    fun freshSdk() {
        XzyAdManager.instance = null // a process singleton: each test (and the other test classes) starts afresh
        // Cleared so that shows counted in an earlier test cannot hold back loads here.
        AdShowCounter.getInstance().count = 0
        // ServerSocket(0) takes a free port from the system, and use closes it again before the
        // URL is built.
        pointServerAt("http://127.0.0.1:" + ServerSocket(0).use { it.localPort }) // nothing listens there
    }

    @After
    fun dropSdk() {
        XzyAdManager.instance = null
    }

    /**
     * Writes the server base URL into the app's meta-data under xzy_ad_server, so the value is in
     * place before a test starts the SDK.
     */
    private fun pointServerAt(url: String) =
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.putString("xzy_ad_server", url)

    private fun waitUntil(what: () -> Boolean) {
        // Fails with "timed out" after 10 s of real time. Each pass moves the main looper 100 ms
        // ahead, then sleeps 20 ms so other threads can progress.
        val until = System.currentTimeMillis() + 10_000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            main.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun startSdk(): XzyAdManager {
        // Uses channel "3" and the asset config name. The callbacks are empty because readiness is
        // checked by polling isReady below.
        XzyAd.init(app, "3", XzyAdConfig.XzyAdConfigBuilder().withConfigName("ad_config.json").build())
        XzyAd.start(object : XzyAdManager.InitCallback {
            override fun success() {}
            override fun fail(code: Int, msg: String) {}
        })
        waitUntil { XzyAd.isReady() }
        return manager
    }

    /**
     * A bare Activity, created, started and resumed by setup.
     */
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * One slot with flag "f" whose scene takes the given crontab, cd and strategies; by default a
     * single type 2 strategy with no ads.
     */
    private fun slot(crontab: String = "0/0", cd: Int = 0, strategys: String = """[{"strategyId":1,"type":2,"adList":[]}]""") =
        SlotEntity.parseJsonArray(JSONArray("""[{"slotId":1,"slotName":"s","flag":"f","scene":{"sceneId":1,"sceneName":"s",
            "crontab":"$crontab","cd":$cd,"global":0,"strategys":$strategys}}]"""))[0]

    /** An item that only records its loads and reports [ok], twice. */
    private class Item(activity: Activity, val log: MutableList<String>, val name: String, val ok: Boolean) : AdItem(activity, emptyList<String>()) {
        /**
         * Logs the load, then reports ok and then !ok at once. AdTask's ItemListener passes on
         * only the first report, so an item with ok=false cannot turn a run successful.
         */
        override fun load(listener: AdLoadListener) {
            log += name
            listener.onComplete(ok)
            listener.onComplete(!ok)
        }
    }

    // JOB-START
    @Test
    fun coldStartSplashGoesThroughThePangleStandInAndOpensTheMainScreen() {
        setAgreeAgreement(app, "1")
        MyApp.getInstance().initByAgreement() // config from assets (server down), Umeng, Pangle
        val spl = Robolectric.buildActivity(SplActivity2::class.java).setup().get()
        var next: Intent? = null
        waitUntil { next = shadowOf(spl).nextStartedActivity; next != null } // polls isReady, then fires clod_start
        // The app's splash screen hands over to the SDK's splash activity.
        assertEquals(XzyAdSplashActivity::class.java.name, next!!.component!!.className)

        val splash = Robolectric.buildActivity(XzyAdSplashActivity::class.java, next).setup().get()
        main.idle()
        // The ad view is the first child of fl_content, and its own first child is the "广告" label.
        val ad = splash.findViewById<ViewGroup>(R.id.fl_content).getChildAt(0) as ViewGroup
        assertEquals("广告", (ad.getChildAt(0) as TextView).text.toString())
        // While the ad shows, the app's splash has not yet opened the main screen.
        assertNull(shadowOf(spl).nextStartedActivity)
        main.idleFor(Duration.ofSeconds(4)) // the stand-in's splash closes by itself
        assertTrue(splash.isFinishing)
        // Only after the ad's splash finishes does the app's splash open MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(spl).nextStartedActivity.component!!.className)
        assertTrue(spl.isFinishing) // back from the main screen leaves the app, not to the splash
    }

    @Test
    fun aSplashAdThatFailsToRenderStillEndsTheSplashScreen() {
        startSdk()
        val splash = Robolectric.buildActivity(XzyAdSplashActivity::class.java,
            Intent(app, XzyAdSplashActivity::class.java).putExtra("adId", "887")).setup().get()
        assertFalse(splash.isFinishing)
        // Reports a render failure straight to the load callback of the activity's splash ad, with
        // no real render.
        SplashLoadCallback(splash.splashAd, null).onSplashRenderFail(null, CSJAdError(4011, "render fail"))
        // Finishing happens synchronously, with no looper idling in between.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun cancellingTheDislikeDialogKeepsTheBanner() {
        // The item gets no listener; only the banner load and the dislike handling are exercised.
        val item = BannerAdItem(activity(), "946", null)
        TTAdSdk.getAdManager().createAdNative(item.activity).loadBannerExpressAd(AdSlot.Builder().setCodeId("946").build(),
            BannerLoadListener(item))
        // The load answer is posted, so the banner exists only after idling.
        main.idle()
        val banner = item.expressAd!!
        BannerDislikeCallback(item).onCancel()
        // Same instance: cancelling neither destroys nor replaces the loaded banner.
        assertTrue(item.expressAd === banner)
    }
    // JOB-END

    @Test
    fun configFillsOneSlotPerFlagAndAFlagWithoutSlotFailsAtOnce() {
        val sdk = startSdk()
        // Each of the eight flags in the asset config maps to a slot carrying that flag.
        for (flag in listOf("clod_start", "hot_start", "timer", "click", "home", "first", "other", "banner")) {
            assertEquals(flag, sdk.getAdSlotByMap(flag).flag)
        }
        var result: Boolean? = null
        // The callback fires with false inside adEvent itself, without any idling.
        XzyAd.adEvent(activity(), "no_such_flag", "x", AdEventOptions().apply { setAdEventCallBack { result = it } })
        assertEquals(false, result)
    }

    @Test
    fun crontabAndCdChooseTheTaskRule() {
        // An AdScene with empty app ids and no options; only its primary task's config is read.
        fun config(crontab: String, cd: Int) = AdScene(activity(), "", "", slot(crontab, cd), null).primaryTask.config
        // Crontab "5/10" gives the scheduled rule: first run after 5 s, then every 10 s, and the
        // cd of 3 is not used.
        config("5/10", 3).run { assertEquals(listOf(TaskConfig.RULE_SCHEDULED, 5, 10), listOf(taskRule, scheduledFloat, scheduledInterval)) }
        // Crontab "0/0" with cd 3 gives a cool-down of 3 s.
        config("0/0", 3).run { assertEquals(listOf(TaskConfig.RULE_COOL_DOWN, 3), listOf(taskRule, coolDownInterval)) }
        assertEquals(TaskConfig.RULE_NONE, config("never", 0).taskRule)
    }

    @Test
    fun serialItemsRunInOrderWithTheirIntervalCountingEachItemOnce() {
        val log = mutableListOf<String>()
        val activity = activity()
        var finished: Boolean? = null
        val task = AdTask(activity, "", "").apply {
            // Serial, with 1 s between items. The delay keeps the builder's default, which the
            // first idle shows to be due at once.
            config = TaskConfig.TaskConfigBuilder().withAction(TaskConfig.TASK_SERIAL).withInterval(1).build()
            items += listOf(Item(activity, log, "a", false), Item(activity, log, "b", true), Item(activity, log, "c", false))
            listener = TaskFinishListener { success, _ -> finished = success }
        }
        task.start()
        // Trace: a loads and reports false, and only that first report counts, so b is posted 1 s
        // later.
        main.idle()
        assertEquals(listOf("a"), log)
        // b reports true, which sets success; c follows after another second.
        main.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("a", "b"), log)
        main.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("a", "b", "c"), log)
        // c's false leaves success true, because the run ORs the item results.
        assertEquals(true, finished)
    }

    @Test
    fun aFailedPrimaryStartsTheFallbackTask() {
        XzyAd.init(app, "3", XzyAdConfig.XzyAdConfigBuilder().build())
        // Runs one scene whose primary strategy (type 2) has an ad with no ids and whose fallback
        // (type 1) has the given ids. Returns what the callback received after idling.
        fun run(fallbackIds: String): Boolean? {
            var result: Boolean? = null
            val slot = slot(strategys = """[{"strategyId":1,"type":2,"adList":[{"adType":2,"num":1,"adIds":[]}]},
                {"strategyId":2,"type":1,"adList":[{"adType":2,"num":1,"adIds":$fallbackIds}]}]""")
            AdLoader(AdScene(activity(), "", "", slot, AdEventOptions().apply { setAdEventCallBack { result = it } })).start()
            main.idle()
            return result
        }
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(true, run("""["950000001"]""")) // the empty code id fails in the stand-in, the fallback shows
        // The fallback's ad is shown as a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // With no ids in the fallback either, both tasks fail and the callback gets false.
        assertEquals(false, run("[]"))
    }

    @Test
    fun coolDownRunsAfterCdAgainAfterEachCdAndSkipsWhileThePageIsPaused() {
        val log = CopyOnWriteArrayList<String>()
        val activity = activity()
        val task = AdTask(activity, "", "").apply {
            // A 1 s cool-down on a real java.util.Timer, so the waits below pass in wall-clock
            // time, not looper time.
            config = TaskConfig.TaskConfigBuilder().withTaskRule(TaskConfig.RULE_COOL_DOWN).withCoolDownInterval(1).build()
            items += Item(activity, log, "a", true)
        }
        task.start()
        main.idle()
        // Nothing right after start: the first run waits for the cool-down.
        assertEquals(0, log.size)
        waitUntil { log.size == 1 }
        // While paused, the run posted for the next cool-down skips, because the pause check
        // applies to page-scoped tasks.
        task.paused = true
        // 1.3 s covers one more 1 s cool-down.
        Thread.sleep(1300)
        main.idle()
        assertEquals(1, log.size)
        task.paused = false
        // Once unpaused, a later cool-down loads the item again.
        waitUntil { log.size == 2 }
        // Stops the timer thread and any posted runs, so nothing carries into the next test.
        task.cancel()
    }

    @Test
    fun readyOnlyAfterPangleStartsWhenAdsAreOnAndAtOnceWhenOff() {
        XzyAd.init(app, "3", XzyAdConfig.XzyAdConfigBuilder().build())
        // Ads switched on: initThirdPartySdks starts Pangle, whose success arrives through the
        // main looper.
        manager.configInfo = ConfigInfo.fromJson(assetConfig.put("switch", "1"))
        XzyAdManager.initThirdPartySdks(manager)
        assertFalse(XzyAd.isReady())
        main.idle()
        // Ready only after idling has delivered Pangle's success.
        assertTrue(XzyAd.isReady())

        XzyAdManager.instance = null
        XzyAd.init(app, "3", XzyAdConfig.XzyAdConfigBuilder().build())
        // Ads switched off: ready right away, without waiting for Pangle.
        manager.configInfo = ConfigInfo.fromJson(assetConfig.put("switch", "0"))
        // Slots are filled so that "click" below is a configured flag.
        XzyAdManager.loadSlots(manager)
        XzyAdManager.initThirdPartySdks(manager)
        assertTrue(XzyAd.isReady())
        var result: Boolean? = null // ads off: a configured flag fails at once too
        XzyAd.adEvent(activity(), "click", "click_home", AdEventOptions().apply { setAdEventCallBack { result = it } })
        assertEquals(false, result)
    }

    /** stubs/ConfigServer.java, compiled and started in this process on a free loopback port. */
    private fun startConfigServer(config: File, lines: MutableList<String>): HttpServer {
        val out = Files.createTempDirectory("config-server").toFile()
        // Compiles the stub with the JDK's javac into a temp dir; 0 is javac's success code.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.path, "stubs/ConfigServer.java"))
        // A fresh class loader over that dir. The static start(Path, InetSocketAddress, Consumer)
        // is called by reflection, with port 0 so the system picks the port. Each line the server
        // logs is added to lines.
        return URLClassLoader(arrayOf(out.toURI().toURL()), ClassLoader.getSystemClassLoader()).loadClass("ConfigServer")
            .getMethod("start", Path::class.java, InetSocketAddress::class.java, Consumer::class.java)
            .invoke(null, config.toPath(), InetSocketAddress("127.0.0.1", 0), Consumer<String> { lines += it }) as HttpServer
    }

    @Test
    fun configFromTheServerElseFromAssetsAndReportsReachTheServer() {
        assertEquals("本地配置", startSdk().configInfo.tag) // server down
        XzyAdManager.instance = null

        // The asset config with only its tag changed, to tell which source was used.
        val file = File.createTempFile("ad_config", ".json").apply { writeText(assetConfig.put("tag", "服务器配置").toString()) }
        val lines = CopyOnWriteArrayList<String>()
        val server = startConfigServer(file, lines)
        try {
            pointServerAt("http://127.0.0.1:${server.address.port}")
            assertEquals("服务器配置", startSdk().configInfo.tag)
            // The first logged line is the config request, carrying channel "3" from init.
            assertTrue(lines[0], lines[0].startsWith("CONFIG") && lines[0].contains("\"channelId\":\"3\""))
            waitUntil { lines.any { it.startsWith("EVENT type=0 ecpm= ") } } // init

            XzyAd.adEvent(activity(), "other", "other_recipe") // an interstitial: its show and a click are reported with the ecpm
            main.idle()
            // The interstitial is the first child of the dialog's content; clicking its first
            // child reports a click.
            val ad = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            ad.getChildAt(0).performClick()
            // A payment of "6" is reported as type 2, with the amount in extra and no ecpm.
            XzyAd.payment("6")
            waitUntil { listOf("type=0 ecpm=100.00", "type=1 ecpm=100.00", "type=2 ecpm= extra=6").all { e -> lines.any { it.startsWith("EVENT $e") } } }
        } finally {
            // Stops with no delay, so the port is released.
            server.stop(0)
        }
    }
}
