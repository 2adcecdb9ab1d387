package com.lorreria.bubutong.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 积分实体类；固定 id 为 1，REPLACE 插入总是覆盖这一行
 */
@Entity(tableName = "points_table")
data class PointsEntity(
    @PrimaryKey
    val id: Int = 1,
    val points: Int
)
