/*
 * Turns a stored goal entity into the data shown for it: a status, a status text, an optional
 * countdown text and an image. The status depends on whether the goal is completed today and, if
 * it started today, on how long ago it started. The countdown text counts down to ten minutes
 * after the start time. Each call reads the clock afresh, so the repeated calls made by the
 * countdown ticks give changing text.
 */
package com.lorreria.bubutong.utils

import com.lorreria.bubutong.R
import com.lorreria.bubutong.data.GoalData
import com.lorreria.bubutong.data.GoalStatus
import com.lorreria.bubutong.db.entity.GoalEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 目标状态工具类
 */
object GoalStatusUtils {

    private const val TEN_MINUTES_IN_MILLIS = 10 * 60 * 1000L
    /**
     * Formats in the default time zone, so "today" is compared as a calendar day in local time.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * 生成目标数据
     */
    fun generateGoalData(goalEntity: GoalEntity): GoalData {
        val status = determineGoalStatus(goalEntity)
        val statusText = getStatusText(goalEntity, status)
        val timeText = getTimeText(goalEntity, status)

        return GoalData(
            id = goalEntity.id,
            title = goalEntity.title,
            subtitle = "运动十分钟可获得1颗星",
            status = status,
            statusText = statusText,
            imageResId = getImageResource(goalEntity.id),
            timeText = timeText
        )
    }

    /**
     * 根据目标实体确定状态
     */
    private fun determineGoalStatus(goalEntity: GoalEntity): GoalStatus {
        val now = Date()
        val today = dateFormat.format(now)
        val startDate = goalEntity.startDateTime?.let { dateFormat.format(it) }
        
        // Order matters because completion today is checked first. Example: a goal started at
        // 10:00:00 today and checked at 10:04:30 has 270000 ms elapsed, which is under 600000, so
        // it is IN_PROGRESS; from 10:10:00 on it is COMPLETED. A start on another day gives
        // ACTION.
        return when {
            // 检查今日是否已完成
            goalEntity.isCompletedToday() -> GoalStatus.COMPLETED
            // 检查是否在开始日期且时间不足十分钟
            startDate != null && startDate == today -> {
                // A start later today gives a negative elapsed time, which also counts as
                // IN_PROGRESS.
                val elapsedTime = now.time - goalEntity.startDateTime!!.time
                when {
                    elapsedTime < TEN_MINUTES_IN_MILLIS -> GoalStatus.IN_PROGRESS
                    else -> GoalStatus.COMPLETED
                }
            }
            else -> GoalStatus.ACTION
        }
    }

    /**
     * 获取状态文本
     */
    private fun getStatusText(goalEntity: GoalEntity, status: GoalStatus): String {
        return when (status) {
            GoalStatus.ACTION -> "去运动"
            GoalStatus.IN_PROGRESS -> getCountdownText(goalEntity)
            GoalStatus.COMPLETED -> "已完成"
        }
    }

    /**
     * 获取时间文本
     */
    private fun getTimeText(goalEntity: GoalEntity, status: GoalStatus): String? {
        return when (status) {
            GoalStatus.IN_PROGRESS -> getCountdownText(goalEntity)
            else -> null
        }
    }

    /**
     * 获取倒计时文本
     */
    private fun getCountdownText(goalEntity: GoalEntity): String {
        val startDateTime = goalEntity.startDateTime
        if (startDateTime == null) {
            return "00:00:00"
        }
        
        val now = Date()
        val elapsedTime = now.time - startDateTime.time
        // Continuing the example, 600000 - 270000 leaves 330000 ms remaining, which is formatted
        // as 00:05:30.
        val remainingTime = TEN_MINUTES_IN_MILLIS - elapsedTime
        
        if (remainingTime <= 0) {
            return "已完成"
        }
        
        return formatTime(remainingTime)
    }

    /**
     * 格式化时间为 HH:MM:SS 格式
     */
    private fun formatTime(milliseconds: Long): String {
        // Integer division drops the leftover milliseconds, so 330999 ms also shows 00:05:30.
        val totalSeconds = milliseconds / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * 获取目标图片资源
     */
    private fun getImageResource(goalId: Int): Int {
        // Ids outside 1 to 4 fall back to the first goal's image.
        return when (goalId) {
            1 -> R.drawable.ic_goal1_image
            2 -> R.drawable.ic_goal2_image
            3 -> R.drawable.ic_goal3_image
            4 -> R.drawable.ic_goal4_image
            else -> R.drawable.ic_goal1_image
        }
    }

    /**
     * 检查目标是否应该从进行中变为已完成
     */
    fun shouldUpdateToCompleted(goalEntity: GoalEntity): Boolean {
        if (goalEntity.startDateTime == null) {
            return false
        }
        
        val now = Date()
        // Unlike determineGoalStatus, this does not check that the start was today, so a start on
        // any earlier day counts as elapsed time.
        val elapsedTime = now.time - goalEntity.startDateTime!!.time
        val shouldComplete = elapsedTime >= TEN_MINUTES_IN_MILLIS
        
        // 如果时间已到但今日尚未标记完成，返回true
        return shouldComplete && !goalEntity.isCompletedToday()
    }
}
