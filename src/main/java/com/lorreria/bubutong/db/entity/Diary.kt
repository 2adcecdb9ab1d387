package com.lorreria.bubutong.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 日记实体类
 * 用于存储每日的日记记录
 */
@Entity(tableName = "diary")
data class Diary(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val date: String, // 日期（yyyy-MM-dd格式）
    val content: String, // 日记内容
    val state: Int, // 心情状态
    val createTime: Long = System.currentTimeMillis(), // 创建时间（时间戳）
    val updateTime: Long = System.currentTimeMillis() // 更新时间（时间戳）
)
