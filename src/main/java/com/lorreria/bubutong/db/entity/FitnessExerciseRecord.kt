package com.lorreria.bubutong.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 健身运动记录实体
 * 用于记录具体的健身运动数据，支持按运动名称存储
 */
@Entity(tableName = "fitness_exercise_record")
data class FitnessExerciseRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val exerciseName: String,    // 运动名称，如"俯卧撑"
    val sets: Int,               // 组数
    val reps: Int,               // 个数
    val date: String,            // 记录日期（yyyy-MM-dd格式）
    val createdAt: Long = System.currentTimeMillis() // 创建时间戳
)
