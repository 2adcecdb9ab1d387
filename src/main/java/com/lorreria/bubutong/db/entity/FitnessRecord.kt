package com.lorreria.bubutong.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 健身进度实体类
 * 每种运动每天一行，记录已完成的式数
 */
@Entity(tableName = "fitness_record")
data class FitnessRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val fitnessType: String, // 运动类型，如"pushup"
    val fitnessTitle: String, // 运动名称
    val completedSteps: Int, // 已完成式数
    val totalSteps: Int, // 总式数
    val date: String, // 日期（yyyy-MM-dd格式）
    val createdAt: Long = System.currentTimeMillis()
)
