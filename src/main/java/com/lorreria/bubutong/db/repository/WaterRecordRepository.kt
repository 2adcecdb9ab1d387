/*
 * Passes water-record reads and writes through to a WaterRecordDao and formats the current date
 * and time as strings. Date arguments are plain strings forwarded unchanged. Reads come in two
 * forms: Flow-returning ones that keep emitting as data changes, and suspend ones that return a
 * single List snapshot.
 */
package com.lorreria.bubutong.db.repository

import com.lorreria.bubutong.db.dao.WaterRecordDao
import com.lorreria.bubutong.db.entity.WaterRecord
import kotlinx.coroutines.flow.Flow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WaterRecordRepository(private val waterRecordDao: WaterRecordDao) {

    // 根据日期获取饮水记录（Flow）
    fun getWaterRecordsByDate(date: String): Flow<List<WaterRecord>> {
        return waterRecordDao.getWaterRecordsByDate(date)
    }

    // 根据日期范围获取饮水记录（Flow）
    fun getWaterRecordsByDateRange(startDate: String, endDate: String): Flow<List<WaterRecord>> {
        return waterRecordDao.getWaterRecordsByDateRange(startDate, endDate)
    }

    // 获取指定日期的总饮水量
    suspend fun getTotalWaterAmountByDate(date: String): Int {
        // A null total from the DAO is reported as 0, so callers always get an Int.
        return waterRecordDao.getTotalWaterAmountByDate(date) ?: 0
    }

    // 获取指定日期的饮水次数
    suspend fun getWaterCupsByDate(date: String): Int {
        return waterRecordDao.getWaterCupsByDate(date)
    }

    // 获取当前日期
    fun getCurrentDate(): String {
        // A new SimpleDateFormat is built on each call because the class is not thread-safe. This
        // avoids sharing one instance across callers.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }

    // 获取当前时间
    fun getCurrentTime(): String {
        // HH gives a 24-hour clock, so half past two in the afternoon formats as "14:30".
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(Date())
    }

    // 插入饮水记录
    suspend fun insertWaterRecord(waterRecord: WaterRecord): Long {
        // Returns whatever Long the DAO insert yields, unchanged.
        return waterRecordDao.insertWaterRecord(waterRecord)
    }

    // 更新饮水记录
    suspend fun updateWaterRecord(waterRecord: WaterRecord) {
        waterRecordDao.updateWaterRecord(waterRecord)
    }

    // 删除饮水记录
    suspend fun deleteWaterRecord(waterRecord: WaterRecord) {
        waterRecordDao.deleteWaterRecord(waterRecord)
    }

    // 根据ID删除饮水记录
    suspend fun deleteWaterRecordById(id: Long) {
        // Deletes by key alone, so the caller does not need a full WaterRecord.
        waterRecordDao.deleteWaterRecordById(id)
    }
    // 删除指定日期的所有饮水记录
    suspend fun deleteWaterRecordsByDate(date: String) {
        waterRecordDao.deleteWaterRecordsByDate(date)
    }

    // 获取指定日期的饮水记录（List）
    suspend fun getWaterRecordsListByDate(date: String): List<WaterRecord> {
        return waterRecordDao.getWaterRecordsListByDate(date)
    }

    // 获取指定日期范围的饮水记录（List）
    suspend fun getWaterRecordsListByDateRange(startDate: String, endDate: String): List<WaterRecord> {
        return waterRecordDao.getWaterRecordsListByDateRange(startDate, endDate)
    }
}
