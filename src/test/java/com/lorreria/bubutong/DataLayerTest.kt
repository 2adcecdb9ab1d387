/*
 * Checks the storage rules on the real AppDatabase under Robolectric, with no screen involved:
 * daily step records, the water plan default, points, goal cycles and fitness progress. Each test
 * starts from cleared tables in the shared database. It then calls DAOs, StepRecordManager or a
 * repository inside runBlocking and reads the rows back to compare them.
 */
package com.lorreria.bubutong

import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.StepRecordManager
import com.lorreria.bubutong.db.entity.GoalEntity
import com.lorreria.bubutong.db.entity.PointsEntity
import com.lorreria.bubutong.db.repository.FitnessRecordRepository
import com.lorreria.bubutong.db.repository.WaterPlanRepository
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Data layer (issue 3): the rules the screens rest on, on the real AppDatabase. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * A getter rather than a stored value, so each access asks Robolectric for the application of
     * the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * getInstance hands back the same static instance across tests, which is why clearDb empties
     * it before each one.
     */
    private val db get() = AppDatabase.getInstance(app)

    /** AppDatabase.INSTANCE outlives a test: start each one from empty tables (off the main thread). */
    @Before
    fun clearDb() = thread { db.clearAllTables() }.join()

    @Test
    fun stepRecordIsOneRowPerDayWithDistanceAndCaloriesFromSteps() = runBlocking {
        // The second save on the same date replaces the first, so only the later count of 10000
        // survives in the single row.
        val manager = StepRecordManager.getInstance(app)
        manager.saveStepRecord(5000, "2026-01-02")
        manager.saveStepRecord(10000, "2026-01-02")
        // single() fails if the two saves left zero rows or two rows for the day.
        val record = db.stepRecordDao().getStepRecordsByDateRange("2026-01-01", "2026-01-31").first().single()
        assertEquals(10000, record.steps)
        // Distance and calories are derived from the step count: 10000 steps give 7.0, which is
        // 0.0007 per step, and 400.0, which is 0.04 per step.
        assertEquals(7.0, record.distance, 1e-9)
        assertEquals(400.0, record.calories, 1e-9)
    }

    @Test
    fun waterPlanDefaultsToEightCupsAndPointsAddUp() = runBlocking {
        val plans = WaterPlanRepository(db.waterPlanDao())
        // The default plan is 8 cups of 300 ml.
        assertEquals(listOf(8, 300), plans.getDefaultWaterPlan().let { listOf(it.dailyGoal, it.cupVolumeMl) })
        assertNull(plans.getWaterPlanSync())   // the default is not stored

        // A points row must exist before incrementPoints can add to it: 1 stored plus 2 added
        // reads back as 3.
        db.pointsDao().insertOrUpdatePoints(PointsEntity(points = 1))
        db.pointsDao().incrementPoints(2)
        assertEquals(3, db.pointsDao().getPointsDataSync()!!.points)
    }

    @Test
    fun goalStartCycleAndDailyReset() = runBlocking {
        val goals = db.goalDao()
        // A new goal has no start time, so it has no running cycle.
        goals.insertOrUpdateGoal(GoalEntity(1, "控血压散步法"))
        assertNull(goals.getRemainingSeconds(1))                      // not started: no cycle
        // The start is moved one hour into the past so that the remaining time can be checked
        // against the wall clock.
        goals.updateGoalStartTime(1, Date(System.currentTimeMillis() - 3_600_000), true)
        val remaining = goals.getRemainingSeconds(1)!!
        // 86 400 s in 24 h minus 3 600 s gone leaves 82 800 s. The ten-second slack covers the
        // time the test itself takes.
        assertTrue("$remaining", remaining in 82_790..82_800)         // 24 h from the start, one hour gone
        goals.updateGoalCycle(1, true)
        assertTrue(goals.getGoalById(1)!!.let { it.isInDailyCycle && it.isCompletedToday() && it.hasStarted })

        // The reset clears the completion, the start flag and the start time, but it keeps the
        // goal row and its title.
        goals.resetDailyCompletion()
        val reset = goals.getGoalById(1)!!
        assertFalse(reset.isCompleted || reset.hasStarted)
        assertNull(reset.startDateTime)
        assertEquals("控血压散步法", reset.title)
    }

    @Test
    fun fitnessProgressIsOneRowPerTypePerDay() = runBlocking {
        val repository = FitnessRecordRepository(db.fitnessRecordDao())
        // A second save for the same type on the same day must return the same id as the first, so
        // progress updates one row rather than adding another.
        val first = repository.saveFitnessProgress("pushup", "俯卧撑", 1, 10)
        assertEquals(first, repository.saveFitnessProgress("pushup", "俯卧撑", 2, 10))
        repository.saveFitnessProgress("squat", "深蹲", 1, 10)
        assertEquals(1, repository.getFitnessRecordsListByType("pushup").size)
        // The latest pushup record holds the second save's 2 completed steps. The squat record is
        // kept apart because its type differs.
        assertEquals(2, repository.getLatestFitnessRecordByType("pushup")!!.completedSteps)
        assertEquals(1, repository.getLatestFitnessRecordByType("squat")!!.completedSteps)
    }
}
