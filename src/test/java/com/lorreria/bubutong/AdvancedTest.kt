/*
 * Robolectric tests of the app's advanced tab (AdvancedFragment), its training screen
 * (FitnessActivity) and its BMI calculator. Tests click views and read back text, visibility and
 * backgrounds. Training progress and workout records go through the Room database, so waitFor
 * polls until the screen catches up. Level data comes from getFitnessDataByType, so assertions
 * follow its step names and counts rather than fixed strings.
 */
package com.lorreria.bubutong

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorreria.bubutong.activity.fitness.FitnessActivity
import com.lorreria.bubutong.activity.recipe.RecipeActivity
import com.lorreria.bubutong.data.getFitnessDataByType
import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.fragment.AdvancedFragment
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdvancedTest {
    /**
     * Moves the main looper's clock by ms and runs whatever comes due.
     */
    private fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Room works on its own threads: idle the main looper until [cond] holds (at most 10 s). */
    private fun waitFor(cond: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        // Stops at the deadline without failing; the assertion after the loop reports the result.
        while (!cond() && System.currentTimeMillis() < until) { idle(); Thread.sleep(10) }
        assertTrue(cond())
    }

    private fun hostFragment(): AdvancedFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AdvancedFragment()
        // commitNow attaches the fragment synchronously; the idle then runs work its views posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    /**
     * The training screen for one type, with the title and type extras both set to the type.
     */
    private fun fitness(type: String) = Robolectric.buildActivity(FitnessActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FitnessActivity::class.java).putExtra("title", type).putExtra("type", type)
    ).setup().get()

    /** Waits until the lock overlay of training page [index] is laid out with [visibility]. */
    private fun assertLock(activity: FitnessActivity, index: Int, visibility: Int) {
        // The pager's first child is the RecyclerView that holds its pages.
        val pages = activity.binding.viewPager.getChildAt(0) as RecyclerView
        // The holder is null until its page is laid out, hence the wait.
        waitFor { pages.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<View>(R.id.layoutLock)?.visibility == visibility }
    }

    /**
     * Collects every TextView's text depth first, in child order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> View.v(id: Int): T = findViewById(id)

    @Test
    fun tileOpensTrainingForItsTypeWithItsLevels() {
        val fragment = hostFragment()
        val host = shadowOf(fragment.requireActivity())
        // The tomato-and-egg recipe tile opens RecipeActivity.
        fragment.binding.llRecipeTomatoEgg.performClick()
        assertEquals(RecipeActivity::class.java.name, host.nextStartedActivity.component!!.className)

        fragment.binding.ivSquat.performClick()
        val intent = host.nextStartedActivity
        assertEquals(FitnessActivity::class.java.name, intent.component!!.className)
        // The squat tile passes its title and the type key "squat".
        assertEquals("深蹲", intent.getStringExtra("title"))
        assertEquals("squat", intent.getStringExtra("type"))

        val activity = Robolectric.buildActivity(FitnessActivity::class.java, intent).setup().get()
        val levels = getFitnessDataByType("squat")
        val b = activity.binding
        assertEquals("深蹲", b.tvTitle.text.toString())
        // There is one pager page per level, and the total shows as "/" plus totalSteps.
        assertEquals(levels.steps.size, b.viewPager.adapter!!.itemCount)
        assertEquals("/${levels.totalSteps}", b.tvStepTotal.text.toString())
        assertEquals(levels.steps[0].stepName, b.tvExerciseName.text.toString())
        // With nothing completed, the first level is open.
        assertLock(activity, 0, View.GONE)

        b.ivNext.performClick()
        // Next moves to level 2, labelled "第2式".
        assertEquals("第2式", b.tvStepCurrent.text.toString())
        assertEquals(levels.steps[1].stepName, b.tvExerciseName.text.toString())
        assertLock(activity, 1, View.VISIBLE)   // nothing completed yet: level 2 is locked
    }

    @Test
    fun levelCompleteStoresProgressAndUnlocksNextLevel() {
        val activity = fitness("pushup")
        // Completing level 1 stores the progress and moves on to level 2.
        activity.binding.btnGoalComplete.performClick()
        waitFor { activity.binding.tvStepCurrent.text.toString() == "第2式" }
        assertLock(activity, 1, View.GONE)
        val grid = activity.binding.recyclerViewProgress   // progress cells: first done, second pending
        // A cell with no background yet makes the lambda return false instead of failing. The
        // first two cells must show completed, then pending.
        waitFor { listOf(0, 1).map { shadowOf(grid.getChildAt(it)?.background ?: return@waitFor false).createdFromResId } ==
            listOf(R.drawable.bg_progress_completed, R.drawable.bg_progress_pending) }
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).fitnessRecordDao()
        // The latest pushup record holds 1 completed step.
        assertEquals(1, runBlocking { dao.getLatestFitnessRecordByType("pushup") }!!.completedSteps)

        // completing an earlier level again never lowers the stored progress
        activity.binding.ivPrev.performClick()
        activity.binding.btnGoalComplete.performClick()
        // Completing level 1 again only shows a toast that the goal is done.
        waitFor { ShadowToast.getTextOfLatestToast() == "该目标已完成" }
        // Still 1: the stored progress is not lowered.
        assertEquals(1, runBlocking { dao.getLatestFitnessRecordByType("pushup") }!!.completedSteps)

        // a new training screen restores the progress: level 2 open, level 3 locked
        val again = fitness("pushup")
        // A fresh screen reads the stored 1: level 2 (index 1) is open and level 3 (index 2) is
        // locked.
        again.binding.ivNext.performClick()
        assertLock(again, 1, View.GONE)
        again.binding.ivNext.performClick()
        assertLock(again, 2, View.VISIBLE)
    }

    @Test
    fun recordedWorkoutShowsInTheHistoryOfItsYearOnly() {
        val activity = fitness("leg_raise")
        activity.binding.btnRecordProgress.performClick()
        // The record dialog. Its date field opens a second dialog with year, month and day
        // pickers.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etSets).setText("3")
        dialog.findViewById<EditText>(R.id.etReps).setText("12")
        dialog.findViewById<View>(R.id.tvDate).performClick()
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<NumberPicker>(R.id.npYear).value = 2022
        picker.findViewById<NumberPicker>(R.id.npMonth).value = 3
        picker.findViewById<NumberPicker>(R.id.npDay).value = 5
        picker.findViewById<View>(R.id.btnConfirm).performClick()
        // Month and day are zero-padded in the date text.
        assertEquals("2022/03/05", dialog.findViewById<TextView>(R.id.tvDate).text.toString())
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        // The save toast confirms that the record was written.
        waitFor { ShadowToast.getTextOfLatestToast() == "记录保存成功" }

        val fragment = hostFragment()
        val b = fragment.binding
        // The history starts on the current year, which has no record because the saved one is
        // dated 2022.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR).toString(), b.tvYear.text.toString())
        waitFor { b.layoutNoDataRecord.visibility == View.VISIBLE }

        b.ivYearArrow.performClick()
        val yearPicker = ShadowDialog.getLatestDialog()
        yearPicker.findViewById<NumberPicker>(R.id.npYear).value = 2022
        yearPicker.findViewById<View>(R.id.tvOk).performClick()
        // Two rows for 2022: a month header and the record, as the texts below show.
        waitFor { b.rvExerciseRecords.visibility == View.VISIBLE && b.rvExerciseRecords.childCount == 2 }
        assertEquals(View.GONE, b.layoutNoDataRecord.visibility)
        val name = getFitnessDataByType("leg_raise").steps[0].stepName
        // The header "03月", then the date, the first step's name, and sets x reps.
        assertEquals(listOf("03月", "03月05日", name, "3x12"), texts(b.rvExerciseRecords))
    }

    private fun bmi(fragment: AdvancedFragment, male: Boolean, age: String, height: String, weight: String) {
        val root = fragment.binding.root
        // Clears first, so input from an earlier call does not remain.
        root.v<View>(R.id.btnClear).performClick()
        root.v<View>(if (male) R.id.llMale else R.id.llFemale).performClick()
        root.v<EditText>(R.id.etAge).setText(age)
        root.v<EditText>(R.id.etHeight).setText(height)
        root.v<EditText>(R.id.etWeight).setText(weight)
        root.v<View>(R.id.btnCalculate).performClick()
        // One second lets the loading card give way to either the result or the input.
        idle(1_000)
    }

    @Test
    fun bmiGivesValueAndCategory() {
        val fragment = hostFragment()
        val root = fragment.binding.root
        // 70 / 1.75² = 22.86, shown as 22.9, which falls in the normal range.
        bmi(fragment, true, "30", "175", "70")
        assertEquals(View.VISIBLE, root.v<View>(R.id.cardBmiResult).visibility)
        assertEquals(View.GONE, root.v<View>(R.id.layoutBmiCalculatorInput).visibility)
        assertEquals("BMI = 22.9 普通身材", root.v<TextView>(R.id.tvBmiValue).text.toString())
        assertEquals("普通身材", root.v<TextView>(R.id.tvBmiStatusLeft).text.toString())
        // A normal BMI suggests keeping the current weight.
        assertEquals("保持当前体重", root.v<TextView>(R.id.tvWeightSuggestion).text.toString())

        root.v<View>(R.id.btnRecalculate).performClick()
        // Recalculate returns to the input form.
        assertEquals(View.VISIBLE, root.v<View>(R.id.layoutBmiCalculatorInput).visibility)
        bmi(fragment, false, "25", "160", "40")   // 15.6; the female reference 21 gives the gain
        // 40 / 1.6² = 15.625, shown as 15.6, which counts as thin. The suggestion shows the 27.5
        // jin gain as 27.
        assertEquals("BMI = 15.6 身材消瘦", root.v<TextView>(R.id.tvBmiValue).text.toString())
        assertEquals("身材消瘦", root.v<TextView>(R.id.tvBmiStatusLeft).text.toString())
        // in weight: 21 x 1.6² = 53.76 kg, 13.76 kg = 27.5 jin more than 40 kg
        assertEquals("增重27斤", root.v<TextView>(R.id.tvWeightSuggestion).text.toString())
    }

    @Test
    fun bmiEmptyOrOutOfRangeInputGivesNoResult() {
        val fragment = hostFragment()
        val root = fragment.binding.root
        // Empty height, a height of 300 and a height that is not a number; each must be rejected.
        for (input in listOf(listOf("30", "", "70"), listOf("30", "300", "70"), listOf("30", "abc", "70"))) {
            bmi(fragment, true, input[0], input[1], input[2])
            // Rejected input stays on the form, with neither the loading card nor the result
            // shown.
            assertEquals(View.VISIBLE, root.v<View>(R.id.layoutBmiCalculatorInput).visibility)
            assertEquals(View.GONE, root.v<View>(R.id.cardBmiLoading).visibility)
            assertEquals(View.GONE, root.v<View>(R.id.cardBmiResult).visibility)
        }
    }
}
