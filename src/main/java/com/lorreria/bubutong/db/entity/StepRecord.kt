package com.lorreria.bubutong.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 步数记录实体类
 * 每个日期一行，距离和卡路里由步数算出
 */
@Entity(tableName = "step_records")
data class StepRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val date: String, // 日期（yyyy-MM-dd格式）
    val steps: Int, // 步数
    val distance: Double, // 距离（公里）
    val calories: Double, // 卡路里（千卡）
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
