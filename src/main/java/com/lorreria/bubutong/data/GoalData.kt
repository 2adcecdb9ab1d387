package com.lorreria.bubutong.data

import androidx.annotation.DrawableRes

/**
 * 目标列表项数据，由 GoalStatusUtils.generateGoalData 构建；
 * description / imageRes 是 GoalAdapter 读取的名字
 */
data class GoalData(
    val id: Int,
    val title: String,
    val subtitle: String,
    val status: GoalStatus,
    val statusText: String,
    @DrawableRes val imageResId: Int,
    val timeText: String?
) {
    /**
     * Aliases outside the constructor, so equals and copy ignore them.
     */
    val description: String get() = subtitle
    val imageRes: Int get() = imageResId
}

/**
 * 目标状态：去运动 / 进行中 / 已完成
 */
enum class GoalStatus {
    ACTION,
    IN_PROGRESS,
    COMPLETED
}
