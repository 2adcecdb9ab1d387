package com.lorreria.bubutong.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorreria.bubutong.db.entity.StepRecord
import kotlinx.coroutines.flow.Flow

/**
 * 步数记录数据访问对象
 */
@Dao
interface StepRecordDao {
    
    /**
     * 插入步数记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStepRecord(stepRecord: StepRecord): Long
    
    /**
     * 更新步数记录
     */
    @Update
    suspend fun updateStepRecord(stepRecord: StepRecord)
    
    /**
     * 删除步数记录
     */
    @Delete
    suspend fun deleteStepRecord(stepRecord: StepRecord)
    
    /**
     * 根据日期获取步数记录
     */
    @Query("SELECT * FROM step_records WHERE date = :date LIMIT 1")
    fun getStepRecordByDate(date: String): Flow<StepRecord?>
    
    /**
     * 根据日期获取步数记录（挂起函数）
     */
    @Query("SELECT * FROM step_records WHERE date = :date LIMIT 1")
    suspend fun getStepRecordByDateSync(date: String): StepRecord?
    
    /**
     * 获取所有步数记录，按日期降序排列
     */
    @Query("SELECT * FROM step_records ORDER BY date DESC")
    fun getAllStepRecords(): Flow<List<StepRecord>>
    
    /**
     * 根据日期范围获取步数记录
     */
    @Query("SELECT * FROM step_records WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC")
    fun getStepRecordsByDateRange(startDate: String, endDate: String): Flow<List<StepRecord>>
    
    /**
     * 获取指定日期的总步数
     */
    @Query("SELECT steps FROM step_records WHERE date = :date")
    suspend fun getTotalStepsByDate(date: String): Int?
    
    /**
     * 获取指定日期范围内的总步数
     */
    @Query("SELECT SUM(steps) FROM step_records WHERE date BETWEEN :startDate AND :endDate")
    suspend fun getTotalStepsByDateRange(startDate: String, endDate: String): Int?
    
    /**
     * 根据日期删除步数记录
     */
    @Query("DELETE FROM step_records WHERE date = :date")
    suspend fun deleteStepRecordByDate(date: String)
    
    /**
     * 根据ID删除步数记录
     */
    @Query("DELETE FROM step_records WHERE id = :id")
    suspend fun deleteStepRecordById(id: Long)
}
