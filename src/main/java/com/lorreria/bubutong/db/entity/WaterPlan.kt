package com.lorreria.bubutong.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 喝水计划实体类（单行，id = 1）
 */
@Entity(tableName = "water_plans")
data class WaterPlan(
    @PrimaryKey
    val id: Int = 1,
    val dailyCupCount: Int, // 每日目标杯数
    val cupVolumeMl: Int // 每杯容量（毫升）
) {
    /**
     * Counted in cups, not millilitres.
     */
    val dailyGoal: Int get() = dailyCupCount
}
