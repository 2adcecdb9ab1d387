/*
 * Holds one check-in row, id 1 by default, with the last date and consecutive-day count.
 */
package com.lorreria.bubutong.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "checkin_table")
data class CheckInEntity(
    @PrimaryKey
    val id: Int = 1, // 单例模式
    val lastCheckInDate: String, // 最后签到日期（yyyy-MM-dd格式）
    val consecutiveDays: Int // 连续签到天数
)
