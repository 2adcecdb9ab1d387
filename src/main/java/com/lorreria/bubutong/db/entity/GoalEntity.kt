package com.lorreria.bubutong.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorreria.bubutong.data.GoalData
import com.lorreria.bubutong.utils.GoalStatusUtils
import java.util.Date

/**
 * 运动目标实体类
 * 每日重置（resetDailyCompletion）清除完成状态和开始时间
 */
@Entity(tableName = "goal_table")
data class GoalEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "name")
    val title: String, // 目标名称
    val isCompleted: Boolean = false, // 今日是否完成
    val startDateTime: Date? = null, // 开始时间
    val hasStarted: Boolean = false,
    val startNumber: Int = 0,
    val isInDailyCycle: Boolean = false // 24小时周期结束后重新就绪
) {
    /**
     * Reads only isCompleted; startDateTime is not compared with today. It stays true until the
     * daily reset clears it.
     */
    fun isCompletedToday(): Boolean = isCompleted

    /**
     * Status, text and image all come from GoalStatusUtils.generateGoalData.
     */
    fun toAdapterGoalData(): GoalData = GoalStatusUtils.generateGoalData(this)
}
