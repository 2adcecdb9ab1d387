/*
 * Exercises the start path under Robolectric: the consent dialog's agree and decline buttons and
 * its policy link, the main screen's bottom tabs and the rows of the Mine page, and how network
 * listeners are removed when the main screen is destroyed. It also checks the feedback form's
 * required fields. followStarts links the screens: it pumps the main looper and builds each
 * activity the app asks to start, so a test reaches later screens the way the system would.
 * freshSdk clears the ad manager singleton before every test, so no test inherits another's SDK
 * state.
 */
package com.lorreria.bubutong

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.NetworkUtils
import com.lorreria.adsdk.XzyAd
import com.lorreria.adsdk.XzyAdManager
import com.lorreria.bubutong.activity.feedback.FeedBackActivity
import com.lorreria.bubutong.activity.main.MainActivity
import com.lorreria.bubutong.activity.set.WebActivity
import com.lorreria.bubutong.activity.spl.SplActivity2
import com.lorreria.bubutong.databinding.DialogXyBinding
import com.lorreria.bubutong.fragment.HomeFragment
import com.lorreria.bubutong.fragment.MyFragment
import com.lorreria.bubutong.utils.isAgreeAgreement
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Builds each activity the app starts, as the system would, until one of [target] starts. */
internal fun <T : Activity> followStarts(target: Class<T>, timeoutMs: Long = 60_000): T {
    // The shadow application queues each startActivity call; nextStartedActivity takes the oldest,
    // so every recorded start is built in order, even those before the target.
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val until = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < until) {
        // Advances 500 ms of looper time, so delayed posts fire without real waiting, such as the
        // stub splash ad's 3000 ms close; the wall clock only bounds the loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Null means nothing has been started since the last pass, so the loop idles again.
        val next = app.nextStartedActivity ?: continue.also { Thread.sleep(20) }
        // Each start is built from its own intent, so its extras arrive, and taken through setup;
        // a non-target activity stays alive and may start the next one.
        val started = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
            .setup().get()
        if (target.isInstance(started)) return target.cast(started)!!
    }
    // Reached after timeoutMs of wall-clock time (60 s by default) without the target.
    throw AssertionError("${target.simpleName} was not started")
}

/** Start path (issue 8): consent, main screen, Mine, web pages, feedback. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The ad SDK is a process singleton: each test starts it afresh, as a new process would. */
    @Before
    fun freshSdk() {
        XzyAdManager.instance = null
    }

    /** blankj's ToastUtils shows its text in the toast's own view */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * getLatestDialog returns the most recent dialog, which must be the consent dialog once setup
     * returns; the binding is found from its hy_cont view.
     */
    private fun consent(): Pair<SplActivity2, DialogXyBinding> {
        val spl = Robolectric.buildActivity(SplActivity2::class.java).setup().get()
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        return spl to DataBindingUtil.findBinding<DialogXyBinding>(root.findViewById(R.id.hy_cont))!!
    }

    @Test
    fun agreeStoresTheFlagStartsTheSdkAndOpensMain() {
        consent().second.bwlComitText.performClick()
        assertTrue(isAgreeAgreement(app))
        val main = followStarts(MainActivity::class.java)
        // followStarts has idled the looper, so work the SDK posted on it has run before readiness
        // is checked.
        assertTrue(XzyAd.isReady())
        // Four pages, one for each bottom tab checked in the tab test.
        assertEquals(4, main.binding.viewPager.adapter!!.itemCount)
    }

    @Test
    fun declineClosesTheSplashAndLeavesTheFlagUnset() {
        val (spl, b) = consent()
        b.bwlComitTextCancle.performClick()
        // isFinishing turns true as soon as finish is called, before the activity is destroyed.
        assertTrue(spl.isFinishing)
        assertFalse(isAgreeAgreement(app))
    }

    @Test
    fun consentLinkOpensThePolicyPage() {
        val text = consent().second.hyCont.text as Spanned
        // Finds the link by where the policy string starts in the consent text; exactly one
        // ClickableSpan must cover that first character, or single throws.
        val start = text.indexOf(app.getString(R.string.sp_hy_cont2))
        text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(ShadowDialog.getLatestDialog().window!!.decorView)
        val web = followStarts(WebActivity::class.java)
        assertEquals("隐私政策", web.binding.webViewTitle.text.toString())
        assertEquals(XzyAd.getPolicyUrl(app), shadowOf(web.binding.webView).lastLoadedUrl)
    }

    @Test
    fun tabsSwitchPagesAndMineRowsOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // createdFromResId is the resource each tab's icon was last set from, so the list shows
        // which tab is drawn as selected.
        fun icons() = listOf(R.id.nav_home, R.id.nav_primary, R.id.nav_advanced, R.id.nav_mine)
            .map { shadowOf(main.binding.bottomNav.menu.findItem(it).icon).createdFromResId }
        assertEquals(listOf(R.drawable.ic_home_selected, R.drawable.ic_primary_unselected, R.drawable.ic_advanced_unselected, R.drawable.ic_me_unselected), icons())
        // Setting selectedItemId runs the selection listener as a tap would; the idle lets the
        // page change it posts take effect, and Mine is page 3.
        main.binding.bottomNav.selectedItemId = R.id.nav_mine
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, main.binding.viewPager.currentItem)
        assertEquals(listOf(R.drawable.ic_home_unselected, R.drawable.ic_primary_unselected, R.drawable.ic_advanced_unselected, R.drawable.ic_me_selected), icons())
        // single fails unless exactly one Mine fragment is attached.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        mine.binding.llUserAgreement.performClick()
        val web = followStarts(WebActivity::class.java)
        assertEquals("用户协议", web.binding.webViewTitle.text.toString())
        assertEquals(XzyAd.getUserAgreementUrl(app), shadowOf(web.binding.webView).lastLoadedUrl)
        mine.binding.llFeedback.performClick()
        followStarts(FeedBackActivity::class.java)
    }

    @Test
    fun aClosedScreenAndItsTabsStopListeningToTheNetwork() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val listeners = listOf(controller.get().networkListener!!, home.networkListener!!)
        assertTrue(listeners.all { NetworkUtils.isRegisteredNetworkStatusChangedListener(it) })
        // Walks the lifecycle down in order; destroying the activity also destroys its fragments,
        // so both listeners must be unregistered.
        controller.pause().stop().destroy()
        assertTrue(listeners.none { NetworkUtils.isRegisteredNetworkStatusChangedListener(it) })
    }

    @Test
    fun feedbackNeedsContactAndContent() {
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // Content only, with the contact left empty: the hint2 toast appears and the screen stays
        // open.
        feedback.binding.feedbackContentInput.setText("很好用")
        feedback.binding.aboutUscomit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.act_yjfk_edt_hint2), toast())
        assertFalse(feedback.isFinishing)

        feedback.binding.feedbackcontactInput.setText("13800000000")
        feedback.binding.aboutUscomit.performClick()
        // A full second of looper time also runs work posted with a delay of up to one second,
        // which the finishing check needs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(app.getString(R.string.act_yjfk_edt_hint1), toast())
        assertTrue(feedback.isFinishing)
    }
}
