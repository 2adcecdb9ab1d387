package com.lorreria.bubutong.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorreria.bubutong.db.entity.WaterRecord
import kotlinx.coroutines.flow.Flow

/**
 * 饮水记录DAO接口
 * 提供饮水记录的增删改查操作
 */
@Dao
interface WaterRecordDao {
    
    /**
     * 插入饮水记录
     * @param waterRecord 饮水记录
     * @return 插入的记录ID
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWaterRecord(waterRecord: WaterRecord): Long
    
    /**
     * 更新饮水记录
     * @param waterRecord 饮水记录
     */
    @Update
    suspend fun updateWaterRecord(waterRecord: WaterRecord)
    
    /**
     * 删除饮水记录
     * @param waterRecord 饮水记录
     */
    @Delete
    suspend fun deleteWaterRecord(waterRecord: WaterRecord)
    
    /**
     * 根据日期获取饮水记录
     * @param date 日期（yyyy-MM-dd格式）
     * @return 该日期的所有饮水记录
     */
    @Query("SELECT * FROM water_records WHERE date = :date ORDER BY timestamp DESC")
    fun getWaterRecordsByDate(date: String): Flow<List<WaterRecord>>
    
    /**
     * 根据日期范围获取饮水记录
     * @param startDate 开始日期（yyyy-MM-dd格式）
     * @param endDate 结束日期（yyyy-MM-dd格式）
     * @return 指定日期范围内的所有饮水记录
     */
    @Query("SELECT * FROM water_records WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC, timestamp DESC")
    fun getWaterRecordsByDateRange(startDate: String, endDate: String): Flow<List<WaterRecord>>
    
    /**
     * 获取指定日期的总饮水量
     * @param date 日期（yyyy-MM-dd格式）
     * @return 该日期的总饮水量（毫升）
     */
    @Query("SELECT SUM(amount) FROM water_records WHERE date = :date")
    suspend fun getTotalWaterAmountByDate(date: String): Int?
    
    /**
     * 获取指定日期的饮水杯数
     * @param date 日期（yyyy-MM-dd格式）
     * @return 该日期的饮水杯数
     */
    @Query("SELECT COUNT(*) FROM water_records WHERE date = :date")
    suspend fun getWaterCupsByDate(date: String): Int
    
    /**
     * 根据日期获取饮水记录列表（挂起函数）
     * @param date 日期（yyyy-MM-dd格式）
     * @return 该日期的饮水记录列表
     */
    @Query("SELECT * FROM water_records WHERE date = :date ORDER BY timestamp DESC")
    suspend fun getWaterRecordsListByDate(date: String): List<WaterRecord>
    
    /**
     * 根据日期范围获取饮水记录列表（挂起函数）
     * @param startDate 开始日期（yyyy-MM-dd格式）
     * @param endDate 结束日期（yyyy-MM-dd格式）
     * @return 指定日期范围内的饮水记录列表
     */
    @Query("SELECT * FROM water_records WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC, timestamp DESC")
    suspend fun getWaterRecordsListByDateRange(startDate: String, endDate: String): List<WaterRecord>
    
    /**
     * 根据ID删除饮水记录
     * @param id 记录ID
     */
    @Query("DELETE FROM water_records WHERE id = :id")
    suspend fun deleteWaterRecordById(id: Long)
    
    /**
     * 根据日期删除所有饮水记录
     * @param date 日期（yyyy-MM-dd格式）
     */
    @Query("DELETE FROM water_records WHERE date = :date")
    suspend fun deleteWaterRecordsByDate(date: String)
}
