/*
 * Reads and updates goal rows: a live list, started goals, per-goal completion and start changes,
 * and a bulk reset that returns every goal to not started. The remaining-seconds query divides
 * startDateTime by 1000, treating it as milliseconds.
 */
package com.lorreria.bubutong.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorreria.bubutong.db.entity.GoalEntity
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface GoalDao {
    /**
     * Unfinished goals come first because false sorts as 0; ties then order by name.
     */
    @Query("SELECT * FROM goal_table ORDER BY isCompleted ASC, name ASC")
    fun getAllGoals(): Flow<List<GoalEntity>>
    
    @Query("SELECT * FROM goal_table WHERE hasStarted = 1 AND isCompleted = 0")
    suspend fun getOngoingGoals(): List<GoalEntity>
    
    @Query("SELECT * FROM goal_table WHERE id = :goalId")
    suspend fun getGoalById(goalId: Int): GoalEntity?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateGoal(goal: GoalEntity)
    
    @Query("UPDATE goal_table SET isCompleted = :isCompleted WHERE id = :goalId")
    suspend fun updateGoalCompletion(goalId: Int, isCompleted: Boolean)
    
    /**
     * Starting a goal also sets hasStarted, so it then shows up in getOngoingGoals until it is
     * marked complete.
     */
    @Query("UPDATE goal_table SET startDateTime = :startDateTime, isCompleted = :isCompleted, hasStarted = 1 WHERE id = :goalId")
    suspend fun updateGoalStartTime(goalId: Int, startDateTime: Date, isCompleted: Boolean)
    
    /**
     * There is no WHERE clause, so completion, start time and startNumber are cleared on every
     * goal at once.
     */
    @Query("UPDATE goal_table SET isCompleted = 0, startDateTime = NULL, hasStarted = 0, startNumber = 0")
    suspend fun resetDailyCompletion()
    
    @Query("DELETE FROM goal_table")
    suspend fun deleteAllGoals()

    // 距离24小时周期结束的秒数；未开始的目标返回 null
    @Query("SELECT (startDateTime / 1000 + 86400) - CAST(strftime('%s', 'now') AS INTEGER) FROM goal_table WHERE id = :goalId")
    suspend fun getRemainingSeconds(goalId: Int): Long?

    @Query("UPDATE goal_table SET isInDailyCycle = :inCycle WHERE id = :goalId")
    suspend fun updateGoalCycle(goalId: Int, inCycle: Boolean)
}
