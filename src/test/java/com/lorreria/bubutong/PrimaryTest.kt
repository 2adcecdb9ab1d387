/*
 * Exercises the Primary tab and the water screens under Robolectric against the shared
 * AppDatabase. It covers daily check-in and streaks, ten-minute goals that run one at a time with
 * their stars and daily reset, water cups and plans, and the 30-day water history. Each test
 * begins from cleared tables, and every controller added to opened is paused, stopped and
 * destroyed afterwards. Tests seed rows or the goal_prefs last_reset_date directly, click views,
 * and then poll with waitFor, which advances the main looper's clock by a chosen step between
 * short real sleeps. Goal timing is set by moving start times back against the wall clock.
 */
package com.lorreria.bubutong

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorreria.bubutong.activity.main.MainActivity
import com.lorreria.bubutong.activity.water.WaterRecordActivity
import com.lorreria.bubutong.activity.water.WaterRecordDetailActivity
import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.entity.CheckInEntity
import com.lorreria.bubutong.db.entity.GoalEntity
import com.lorreria.bubutong.db.entity.PointsEntity
import com.lorreria.bubutong.db.entity.WaterRecord
import com.lorreria.bubutong.dialog.WaterPlanDialog
import com.lorreria.bubutong.fragment.PrimaryFragment
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PrimaryTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)

    /** AppDatabase.INSTANCE outlives a test: start each one from empty tables. */
    @Before
    fun clearDb() = thread { db.clearAllTables() }.join()

    /** A screen left open would go on reading the shared database in the next test: close them. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Today shifted by offset days, as a yyyy-MM-dd key. For example, day(-1) is yesterday and
     * day(0) is today.
     */
    private fun day(offset: Int): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.time)

    /** Room works on its own threads: run the looper (its clock too, by [step] ms) until [cond] holds. */
    private fun waitFor(what: String, seconds: Long = 10, step: Long = 50, cond: () -> Boolean) {
        // The timeout counts wall time, not looper time, so a large step moves the looper's clock
        // far beyond the given seconds.
        val until = System.currentTimeMillis() + seconds * 1000
        while (!cond() && System.currentTimeMillis() < until) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(step))
            // Real sleep gives Room's executor threads time to deliver between looper runs.
            Thread.sleep(10)
        }
        assertTrue(what, cond())
    }

    /** A goal counts only on the day that it started: keep its ten minutes clear of midnight. */
    private fun clearOfMidnight() = Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }
        .let { if (it < 12) Thread.sleep((12 - it) * 60_000L) }

    /**
     * Thirty rounds move the looper's clock 1.5 s and take at least 0.3 s of real time. This is
     * used where nothing should change, so there is no condition to wait on.
     */
    private fun settle() = repeat(30) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }

    /** The Primary tab of the main screen. */
    private fun primary(): Pair<MainActivity, PrimaryFragment> {
        // Added to opened so that closeScreens tears the activity down after the test.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        // Selecting the bottom navigation item swaps in the Primary tab. The idle that follows
        // lets that fragment transaction run.
        main.binding.bottomNav.selectedItemId = R.id.nav_primary
        shadowOf(getMainLooper()).idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<PrimaryFragment>().single()
    }

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }
    /**
     * Null when no laid-out row carries that title, so callers can poll until the row appears.
     */
    private fun RecyclerView.goalStatus(title: String): TextView? = rows()
        .firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text == title }?.findViewById(R.id.tvStatus)

    @Test
    fun checkInTwiceInADayCountsOnceAndAddsOnePoint() {
        val (activity, fragment) = primary()
        val b = fragment.binding
        // The check-in strip lays out seven day cells.
        waitFor("strip") { b.rvCheckIn.childCount == 7 }
        b.tvCheckInDays.performClick()
        // After the first check-in, the button text shows the streak and the first star's progress
        // is complete.
        waitFor("checked in") { b.tvCheckInDays.text == "已连续签到1天" && b.tvStar1Progress.text == "1/1" }
        b.tvCheckInDays.performClick()
        settle()
        // A second tap on the same day adds no points and does not lengthen the streak.
        assertEquals(1, runBlocking { db.pointsDao().getPointsDataSync() }!!.points)
        assertEquals(1, runBlocking { db.checkInDao().getCheckInDataSync() }!!.consecutiveDays)
        // After one check-in, each of the three star counters has advanced by one.
        assertEquals(listOf("1/1", "1/21", "1/90"), listOf(b.tvStar1Progress, b.tvStar2Progress, b.tvStar3Progress).map { "${it.text}" })
        // The first cell of the strip is marked as signed.
        assertEquals("已签", b.rvCheckIn.getChildAt(0).findViewById<TextView>(R.id.tvCheckInStatus).text)

        b.btnRecordWater.performClick()
        // The water button must start WaterRecordActivity.
        assertEquals(WaterRecordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun streakGoesOnFromYesterdayOnlyAndBreaksAfterAMissedDay() {
        // A check-in last made yesterday with a streak of 5 must continue to 6.
        runBlocking { db.checkInDao().insertOrUpdateCheckIn(CheckInEntity(lastCheckInDate = day(-1), consecutiveDays = 5)) }
        val b = primary().second.binding
        waitFor("strip") { b.rvCheckIn.childCount == 7 }
        b.tvCheckInDays.performClick()
        waitFor("streak goes on") { b.tvCheckInDays.text == "已连续签到6天" }

        // Writing a last check-in two days back while the tab is open must re-enable the button
        // through the database observation, with no reopening.
        runBlocking { db.checkInDao().insertOrUpdateCheckIn(CheckInEntity(lastCheckInDate = day(-2), consecutiveDays = 6)) }
        waitFor("can check in") { b.tvCheckInDays.text == "签到" }
        b.tvCheckInDays.performClick()
        // A missed day restarts the streak at 1, not 7.
        waitFor("streak broken") { b.tvCheckInDays.text == "已连续签到1天" }
    }

    @Test
    fun goalsRunOneAtATimeCompleteAfterTenMinutesWithOneStarAndResetDaily() {
        clearOfMidnight()
        val b = primary().second.binding
        val rv = b.rvGoals
        // On an empty database the tab seeds four goals, each ready to start.
        waitFor("seeded goals") { rv.goalStatus("控血压散步法")?.text == "去运动" && rv.childCount == 4 }
        rv.goalStatus("控血压散步法")!!.performClick()
        // A ten-minute countdown shown as 00:10:ss or 00:0m:ss.
        waitFor("countdown") { "${rv.goalStatus("控血压散步法")?.text}".matches(Regex("00:(10|0\\d):\\d\\d")) }

        rv.goalStatus("助眠散步道")!!.performClick()
        settle()
        // Starting a second goal while one runs is refused with a toast, and the second goal keeps
        // no start time.
        assertEquals("有其它目标在进行中", ShadowToast.getTextOfLatestToast())
        assertEquals("去运动", rv.goalStatus("助眠散步道")!!.text)
        assertNull(runBlocking { db.goalDao().getGoalById(2) }!!.startDateTime)

        // The countdown reads the wall clock: move the start back so that 6 s of the 10 minutes are left.
        runBlocking { db.goalDao().updateGoalStartTime(1, Date(System.currentTimeMillis() - 594_000), false) }
        // the looper's clock no faster than the wall's, so that the 30 s status check does not come first
        waitFor("completed", seconds = 30, step = 10) {
            rv.goalStatus("控血压散步法")?.text == "已完成" && ShadowToast.getTextOfLatestToast() == "运动时间结束！" &&
                runBlocking { db.goalDao().getGoalById(1) }!!.isInDailyCycle
        }
        // Step 0 runs only the tasks already due, without moving the looper's clock toward the
        // next 30 s check.
        waitFor("one star from the countdown's end", step = 0) { b.tvPoints.text == "1" && b.tvStar2Progress.text == "1/21" }
        // the 30 s status check sees the same finished goal: no second star
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31))
        settle()
        assertEquals("1", "${b.tvPoints.text}")
        assertEquals(1, runBlocking { db.pointsDao().getPointsDataSync() }!!.points)

        // Next day: the Primary tab opens with yesterday as the last reset date.
        app.getSharedPreferences("goal_prefs", 0).edit().putString("last_reset_date", day(-1)).commit()
        // A fresh MainActivity opens with the stale reset date, which makes the tab reset the
        // goals.
        val rv2 = primary().second.binding.rvGoals
        waitFor("reset") { rv2.goalStatus("控血压散步法")?.text == "去运动" }
        // The reset also clears the stored start time, not only the status shown.
        assertNull(runBlocking { db.goalDao().getGoalById(1) }!!.startDateTime)
    }

    @Test
    fun aGoalThatEndedWhileTheTabWasClosedEarnsItsStarWhenItOpens() {
        clearOfMidnight()
        // Today as the last reset date keeps the opening reset from wiping the seeded goal.
        app.getSharedPreferences("goal_prefs", 0).edit().putString("last_reset_date", day(0)).commit()
        // Started 700 000 ms ago, which is 11 min 40 s, so its ten minutes ran out while no tab
        // was open.
        runBlocking { db.goalDao().insertOrUpdateGoal(GoalEntity(1, "控血压散步法", startDateTime = Date(System.currentTimeMillis() - 700_000), hasStarted = true)) }
        val b = primary().second.binding
        waitFor("star") { b.tvPoints.text == "1" && b.tvStar1Progress.text == "1/1" && b.rvGoals.goalStatus("控血压散步法")?.text == "已完成" }
        assertTrue(runBlocking { db.goalDao().getGoalById(1) }!!.isCompleted)
    }

    @Test
    fun cupsChangeTodaysRecordAndASavedPlanChangesTheGoal() {
        val activity = Robolectric.buildActivity(WaterRecordActivity::class.java).setup().get()
        val b = activity.binding
        // Today's water rows as pairs of cups and amount.
        fun today() = runBlocking { db.waterRecordDao().getWaterRecordsListByDate(day(0)) }.map { it.cups to it.amount }
        waitFor("plan") { b.tvTodayPlanNumber.text == "8" }
        b.btnRemoveWater.performClick()
        settle()
        // Removing at 0 cups shows exactly one toast and changes nothing.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("已经是0杯了", "${ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text}")
        // Cups go 1, 2, 1, 0, and each step is checked on screen and in the stored row.
        for ((button, cups) in listOf(b.btnAddWater to 1, b.btnAddWater to 2, b.btnRemoveWater to 1, b.btnRemoveWater to 0)) {
            button.performClick()
            waitFor("$cups cups") { b.tvProgress.text == "已喝 $cups 杯" }
            // At 0 cups today has no row at all. Otherwise there is one row holding cups × 300 ml,
            // for example 2 cups give 600.
            assertEquals(if (cups == 0) emptyList() else listOf(cups to cups * 300), today())
        }

        b.btnWaterPlan.performClick()
        settle()
        // The plan dialog is a fragment found by its tag, and its view is taken once it has been
        // added.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("WaterPlanDialog") as WaterPlanDialog).requireView()
        waitFor("dialog") { dialog.findViewById<TextView>(R.id.tvCurrentPlan).text == "今日计划喝水：8 杯" }
        repeat(2) { dialog.findViewById<View>(R.id.btnDecrease).performClick() }
        dialog.findViewById<View>(R.id.btnSave).performClick()
        // Two decreases from 8 give 6, which becomes the new daily goal.
        waitFor("new goal") { b.tvTodayPlanNumber.text == "6" }
        assertEquals(6, runBlocking { db.waterPlanDao().getWaterPlanSync() }!!.dailyGoal)
    }

    @Test
    fun aPlanSavedJustBeforeTheAppIsLeftStillClosesItsDialog() {
        val controller = Robolectric.buildActivity(WaterRecordActivity::class.java).setup()
        val fm = controller.get().supportFragmentManager
        waitFor("plan") { controller.get().binding.tvTodayPlanNumber.text == "8" }
        controller.get().binding.btnWaterPlan.performClick()
        settle()
        val dialog = (fm.findFragmentByTag("WaterPlanDialog") as WaterPlanDialog).requireView()
        waitFor("dialog") { dialog.findViewById<TextView>(R.id.tvCurrentPlan).text == "今日计划喝水：8 杯" }
        dialog.findViewById<View>(R.id.btnDecrease).performClick()
        // a slow write: the plan is stored only after the screen has gone to the background and saved its state
        val release = CountDownLatch(1)
        // The transaction holds the database until release, so the plan save started by the next
        // click cannot finish yet.
        val busy = thread { db.runInTransaction(Runnable { release.await() }) }
        dialog.findViewById<View>(R.id.btnSave).performClick()
        // The screen reaches the background and saves its state while the save is still blocked.
        controller.pause().stop().saveInstanceState(Bundle())
        release.countDown()
        busy.join()
        // After the write goes through, the dialog must still be removed although state was
        // already saved.
        waitFor("saved and closed") { fm.findFragmentByTag("WaterPlanDialog") == null }
        // One decrease from 8 gives 7.
        assertEquals(7, runBlocking { db.waterPlanDao().getWaterPlanSync() }!!.dailyGoal)
        controller.destroy()
    }

    @Test
    fun aTabWhoseViewIsGoneNoLongerDrawsIntoIt() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { opened += it }
        val fm = host.get().supportFragmentManager
        val fragment = PrimaryFragment()
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Keeps the first view's binding to check that it stops receiving updates.
        val old = fragment.binding
        waitFor("points") { old.tvPoints.text == "0" && old.rvGoals.childCount == 4 }
        // With the back stack, the fragment stays alive while its view is destroyed.
        fm.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        settle()
        runBlocking { db.pointsDao().insertOrUpdatePoints(PointsEntity(points = 1)) }
        settle()
        // The points change reaches neither the destroyed view nor its text.
        assertEquals("0", "${old.tvPoints.text}")
        fm.popBackStack()
        // Popping back builds a new view, and that view shows the stored points.
        waitFor("the new view") { fragment.binding !== old && fragment.binding.tvPoints.text == "1" }
    }

    @Test
    fun aCompletedGoalIsReadyAgainOnceItsDayHasPassed() {
        // A last reset date of today means opening the tab does not reset the goal seeded below.
        app.getSharedPreferences("goal_prefs", 0).edit().putString("last_reset_date", day(0)).commit()
        val rv = primary().second.binding.rvGoals
        waitFor("seeded goals") { rv.childCount == 4 }
        // completed almost a day ago: about 5 s of its 24-hour cycle are left
        val start = Date(System.currentTimeMillis() - 86_395_000)
        runBlocking { db.goalDao().insertOrUpdateGoal(GoalEntity(1, "控血压散步法", isCompleted = true, startDateTime = start, hasStarted = true)) }
        settle()
        // Right after the write, the goal's isInDailyCycle is false.
        assertTrue(!runBlocking { db.goalDao().getGoalById(1) }!!.isInDailyCycle)
        // no write to the goals in between: only the 30 s checks can see the cycle run out
        waitFor("ready again at a later 30 s check", seconds = 20, step = 1_000) { runBlocking { db.goalDao().getGoalById(1) }!!.isInDailyCycle }
    }

    @Test
    fun historyListsTheDaysOfTheLast30() {
        runBlocking {
            // The −40 day lies outside the last 30 days, so only two of the three rows may be
            // listed.
            for ((offset, cups) in listOf(0 to 3, -5 to 8, -40 to 2))
                db.waterRecordDao().insertWaterRecord(WaterRecord(date = day(offset), time = "08:00", amount = cups * 300, cups = cups))
        }
        val rv = Robolectric.buildActivity(WaterRecordDetailActivity::class.java).setup().get().binding.rvWaterRecords
        waitFor("rows") { rv.childCount == 2 }
        // Rows run newest first, and each amount is cups × 300 ml: 3 give 900 and 8 give 2400.
        assertEquals(listOf(day(0) to "3 杯 / 900ml", day(-5) to "8 杯 / 2400ml"),
            rv.rows().map { "${it.findViewById<TextView>(R.id.tvDate).text}" to "${it.findViewById<TextView>(R.id.tvCups).text}" })
    }
}
