/*
 * Drives the home screen under Robolectric: step sensor events, the permission dialog, and
 * writing, listing, editing and deleting diaries, plus the month and day calendar. Each test
 * starts from empty tables in the shared AppDatabase and opens HomeFragment either in a bare
 * AppCompatActivity or inside MainActivity. It then clicks views. Room answers on its own threads,
 * so results are awaited with waitFor, which alternates running the main looper with short real
 * sleeps until a condition holds or ten seconds pass. Diary rows are read back from the laid-out
 * RecyclerView children.
 */
package com.lorreria.bubutong

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorreria.bubutong.activity.diary.NewDiaryActivity
import com.lorreria.bubutong.activity.main.MainActivity
import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.StepRecordManager
import com.lorreria.bubutong.db.entity.Diary
import com.lorreria.bubutong.fragment.HomeFragment
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)   // a static singleton: it outlives each test
    /**
     * Formatted once, when the test instance is built, in the same yyyy-MM-dd form that the DAOs
     * take as a date key.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    @Before
    fun emptyDb() = Thread { db.clearAllTables() }.run { start(); join() }

    /**
     * Moves the main looper's clock on by 20 ms, then sleeps 20 ms of real time so that Room's
     * background threads can post their results.
     */
    private fun idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

    /**
     * Polls for up to ten seconds of wall time, then asserts the condition once more, so a timeout
     * fails the test instead of passing silently.
     */
    private fun waitFor(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < until) idle()
        assertTrue(what())
    }

    private fun startHome(viaMain: Boolean = false): HomeFragment {
        // Through MainActivity, the fragment is the one the main screen adds itself. single()
        // fails unless exactly one HomeFragment is attached.
        if (viaMain) return Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Hosting the fragment alone in a plain AppCompatActivity keeps the rest of the main
        // screen out of the test.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return HomeFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    /**
     * Returns an empty list while the diary list is hidden. Otherwise it reads only the rows
     * currently laid out as children, not every adapter item.
     */
    private fun rows(home: HomeFragment): List<String> = home.binding.rvDiary.let { rv ->
        if (rv.visibility != View.VISIBLE) emptyList()
        else (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvDiaryContent).text.toString() }
    }

    /**
     * Every seeded diary gets state 2.
     */
    private fun insert(date: String, content: String) = runBlocking { db.diaryDao().insertDiary(Diary(date = date, content = content, state = 2)) }

    @Test
    fun stepEventGoesToTodaysRecordAndScreen() {
        // The permission is granted first, so the fragment can register for the shadow step
        // counter instead of showing the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER).also { sensors.addSensor(it) }
        // A record of 1000 steps is stored for today before the screen opens.
        runBlocking { StepRecordManager.getInstance(app).saveStepRecord(1000) } // counted earlier today
        val b = startHome().binding
        // the counter's total since boot is no day's count: today's steps go on from the saved 1000
        for (total in listOf(50000f, 57500f))
            // The first total, 50000, only sets the baseline. The second adds 57500 − 50000 = 7500
            // to the saved 1000, which gives 8500.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total)).build())
        waitFor { b.tvStepCount.text.toString() == "8500" }
        // 8500 steps give 8500 × 0.0007 = 5.95 for distance and 8500 × 0.04 = 340 for calories,
        // the same per-step rates as in the data layer test.
        assertEquals(listOf("8500", "5.95", "340", "2"), listOf(b.tvSteps, b.tvDistance, b.tvCalories, b.tvGreenScore).map { it.text.toString() })
        // The sensor total is written back to today's row, not only shown on screen.
        assertEquals(8500, runBlocking { db.stepRecordDao().getStepRecordByDateSync(today) }!!.steps)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withoutPermissionTheDialogExplainsBeforeTheRequest() {
        // No permission is granted here, so opening the fragment shows the explanatory dialog at
        // once.
        val home = startHome()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Idling lets the dialog finish layout before its confirm button is measured.
        idle()
        val confirm = dialog.findViewById<View>(R.id.tvConfirm)
        // drawn with a visible, non-zero area (a button clipped by its row has none)
        assertTrue(Rect().let { confirm.getGlobalVisibleRect(it) && it.width() > 0 && it.height() > 0 })
        // denied once before: the dialog is the explanation, confirm goes on to the request
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION, true)
        // With a rationale flagged, confirm closes the dialog and goes on to the system request.
        confirm.performClick()
        assertFalse(dialog.isShowing)
        // The latest dialog is still this one, so confirm opened no second dialog.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(home.requireActivity()).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun newDiaryIsSavedAndListedForToday() {
        val home = startHome(viaMain = true)
        // The plus button opens a dialog of diary states. itemState3 picks state 3, which must
        // travel as the "state" extra of the started activity.
        home.binding.ivAddPlus.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.itemState3).performClick()
        val started = shadowOf(home.requireActivity()).nextStartedActivityForResult
        assertEquals(3, started.intent.getIntExtra("state", 0))
        // The new-diary screen is built from the exact intent the home screen started, so the
        // state extra reaches it.
        val diary = Robolectric.buildActivity(NewDiaryActivity::class.java, started.intent).setup().get()
        diary.binding.etDiary.setText("散步很开心")
        // The counter shows characters typed out of 100. The five-character text gives 5/100.
        waitFor { diary.binding.tvCount.text.toString() == "5/100" }
        diary.binding.tvNewDiary.performClick()
        waitFor { diary.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(diary).resultCode)
        // Delivers the OK result back to the main activity by hand, since Robolectric does not
        // return it on its own.
        shadowOf(home.requireActivity()).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitFor { rows(home) == listOf("散步很开心") }
        // The stored diary keeps the state chosen in the dialog, 3, not the default that insert
        // uses.
        assertEquals(3, runBlocking { db.diaryDao().getDiariesByDateSync(today) }.single().state)
    }

    @Test
    fun blankDiaryIsRefused() {
        val diary = Robolectric.buildActivity(NewDiaryActivity::class.java).setup().get()
        // Whitespace-only text counts as blank.
        diary.binding.etDiary.setText("   ")
        diary.binding.tvNewDiary.performClick()
        idle()
        // The message is read from the toast's view, because the toast is shown through a view.
        assertEquals("请输入日记内容", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(diary.isFinishing)
        // The refused diary is not written and the screen stays open.
        assertTrue(runBlocking { db.diaryDao().getDiariesByDateSync(today) }.isEmpty())
    }

    @Test
    fun aDiaryRowOpensEditModeWhereTheButtonDeletes() {
        insert(today, "要删除的")
        val home = startHome()
        waitFor { rows(home) == listOf("要删除的") }
        // Tapping a row must start the new-diary screen in edit mode for that diary.
        home.binding.rvDiary.getChildAt(0).performClick()
        val diary = Robolectric.buildActivity(NewDiaryActivity::class.java, shadowOf(home.requireActivity()).nextStartedActivityForResult.intent).setup().get()
        // In edit mode the title, the prefilled text and the button label change, and the button
        // deletes.
        assertEquals(listOf("编辑日记", "要删除的", "删除"), listOf(diary.binding.tvTitle, diary.binding.etDiary, diary.binding.tvNewDiary).map { it.text.toString() })
        diary.binding.tvNewDiary.performClick()
        waitFor { diary.isFinishing }
        assertTrue(runBlocking { db.diaryDao().getDiariesByDateSync(today) }.isEmpty())
        // Once the only diary of today is gone, the empty state appears and is labelled as today.
        waitFor { home.binding.layoutDiaryEmpty.visibility == View.VISIBLE }
        assertEquals("今天", home.binding.tvEmptyTodayLabel.text.toString())
    }

    @Test
    fun pickingAMonthListsThatMonthsDiariesAndADayItsOwn() {
        val cal = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        // Calendar.MONTH counts from 0, hence the +1 to get the month number used in date strings.
        val (y, m) = cal.get(Calendar.YEAR) to cal.get(Calendar.MONTH) + 1
        // Two diaries in the previous month. Neither falls on today, so the default list cannot
        // show them.
        insert(String.format("%04d-%02d-15", y, m), "十五日")
        insert(String.format("%04d-%02d-02", y, m), "二日")
        val home = startHome()
        home.binding.tvDiaryMonth.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Setting the pickers' values directly stands in for scrolling them before OK.
        sheet.findViewById<NumberPicker>(R.id.npYear).value = y
        sheet.findViewById<NumberPicker>(R.id.npMonth).value = m
        sheet.findViewById<View>(R.id.tvOk).performClick()
        assertEquals(String.format("%04d-%02d", y, m), home.binding.tvDiaryMonth.text.toString())
        // The list shows the newer date first: the 15th before the 2nd.
        waitFor { rows(home) == listOf("十五日", "二日") }
        // a diary written today must not replace the month's list, not even for one emission
        val counts = mutableListOf<Int>()
        // Records the adapter's item count at each full data change notification after the month
        // is chosen.
        home.binding.rvDiary.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { counts += home.binding.rvDiary.adapter!!.itemCount }
        })
        insert(today, "今天的")
        // The insert of today's diary must cause at least one notification before the counts are
        // judged.
        waitFor { counts.isNotEmpty() }
        repeat(10) { idle() }
        // Every recorded change still held the month's two diaries.
        assertEquals(setOf(2), counts.toSet())
        // a tapped day shows its own diaries, or the empty state named by its date
        val cells = home.binding.rvCalendar
        // Finds the laid-out calendar cell whose day text matches. first() throws if no such cell
        // is on screen.
        fun tap(day: Int) = (0 until cells.childCount).map { cells.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvDay).text.toString() == "$day" }.performClick()
        tap(2)
        waitFor { rows(home) == listOf("二日") }
        tap(3)
        waitFor { home.binding.layoutDiaryEmpty.visibility == View.VISIBLE }
        // The empty label names a day other than today as month-day without zero padding, for
        // example 5-3 for the 3rd of May.
        assertEquals("$m-3", home.binding.tvEmptyTodayLabel.text.toString())
        // back from a new diary, the list stays on the day that the calendar shows
        home.onActivityResult(1001, Activity.RESULT_OK, null)
        repeat(10) { idle() }
        assertEquals(View.VISIBLE, home.binding.layoutDiaryEmpty.visibility)
        assertEquals(emptyList<String>(), rows(home))
    }

    @Test
    fun theToggleShowsOneWeekOrTheWholeMonth() {
        val b = startHome().binding
        // The item count in the default, whole-month view. The toggle must come back to this same
        // count.
        val month = b.rvCalendar.adapter!!.itemCount
        b.ivCalendarExpand.performClick()
        // Collapsed, the calendar holds exactly one week of seven cells.
        assertEquals(7, b.rvCalendar.adapter!!.itemCount)
        b.ivCalendarExpand.performClick()
        assertEquals(month, b.rvCalendar.adapter!!.itemCount)
    }
}
