package com.lorreria.bubutong.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 喝水记录实体类
 * 每个日期一行，记录杯数和总量
 */
@Entity(tableName = "water_records")
data class WaterRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val date: String, // 日期（yyyy-MM-dd格式）
    val time: String, // 时间（HH:mm）
    val amount: Int, // 总量（毫升）
    val cups: Int, // 杯数
    val timestamp: Long = System.currentTimeMillis()
)
