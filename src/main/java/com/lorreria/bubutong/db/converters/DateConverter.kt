/*
 * Converts Date to and from a Long of epoch milliseconds for Room columns.
 */
package com.lorreria.bubutong.db.converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room数据库类型转换器
 * 用于处理Date类型与时间戳的转换
 */
class DateConverter {
    
    /**
     * 将时间戳转换为Date
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        // A null column yields null, not a Date at epoch zero.
        return value?.let { Date(it) }
    }
    
    /**
     * 将Date转换为时间戳
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
