package com.lorreria.bubutong.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorreria.bubutong.db.entity.FitnessRecord
import kotlinx.coroutines.flow.Flow

/**
 * 健身记录数据访问对象
 * 提供健身记录的增删改查操作
 */
@Dao
interface FitnessRecordDao {
    
    /**
     * 插入健身记录
     * @param fitnessRecord 健身记录
     * @return 记录ID
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFitnessRecord(fitnessRecord: FitnessRecord): Long
    
    /**
     * 更新健身记录
     * @param fitnessRecord 健身记录
     */
    @Update
    suspend fun updateFitnessRecord(fitnessRecord: FitnessRecord)
    
    /**
     * 删除健身记录
     * @param fitnessRecord 健身记录
     */
    @Delete
    suspend fun deleteFitnessRecord(fitnessRecord: FitnessRecord)
    
    /**
     * 根据ID删除健身记录
     * @param id 记录ID
     */
    @Query("DELETE FROM fitness_record WHERE id = :id")
    suspend fun deleteFitnessRecordById(id: Long)
    
    /**
     * 根据日期范围获取健身记录
     * @param startDate 开始日期（YYYY-MM-DD格式）
     * @param endDate 结束日期（YYYY-MM-DD格式）
     * @return 健身记录列表
     */
    @Query("SELECT * FROM fitness_record WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC")
    suspend fun getFitnessRecordsByDateRange(startDate: String, endDate: String): List<FitnessRecord>
    
    /**
     * 根据日期获取健身记录
     * @param date 日期（YYYY-MM-DD格式）
     * @return 健身记录列表
     */
    @Query("SELECT * FROM fitness_record WHERE date = :date ORDER BY createdAt ASC")
    suspend fun getFitnessRecordsByDate(date: String): List<FitnessRecord>
    
    /**
     * 根据健身类型和日期获取健身记录
     * @param fitnessType 健身类型
     * @param date 日期（YYYY-MM-DD格式）
     * @return 健身记录，如果不存在则返回null
     */
    @Query("SELECT * FROM fitness_record WHERE date = :date AND fitnessType = :fitnessType LIMIT 1")
    suspend fun getFitnessRecordByTypeAndDate(fitnessType: String, date: String): FitnessRecord?
    
    /**
     * 获取指定类型健身项目的最高级别（最大完成步骤）
     * @param fitnessType 健身类型
     * @return 最高级别，如果没有记录则返回null
     */
    @Query("SELECT MAX(completedSteps) FROM fitness_record WHERE fitnessType = :fitnessType")
    suspend fun getMaxCompletedStepsByType(fitnessType: String): Int?
    
    /**
     * 获取指定类型健身项目的最高级别（Flow版本，用于实时更新）
     * @param fitnessType 健身类型
     * @return 健身记录列表Flow
     */
    @Query("SELECT * FROM fitness_record WHERE fitnessType = :fitnessType ORDER BY completedSteps DESC")
    fun getFitnessRecordsByType(fitnessType: String): Flow<List<FitnessRecord>>
    
    /**
     * 获取指定类型健身项目的所有记录
     * @param fitnessType 健身类型
     * @return 健身记录列表
     */
    @Query("SELECT * FROM fitness_record WHERE fitnessType = :fitnessType")
    suspend fun getFitnessRecordsListByType(fitnessType: String): List<FitnessRecord>
    
    /**
     * 获取指定类型健身项目的最新记录
     * @param fitnessType 健身类型
     * @return 最新的健身记录，如果不存在则返回null
     */
    @Query("SELECT * FROM fitness_record WHERE fitnessType = :fitnessType ORDER BY date DESC LIMIT 1")
    suspend fun getLatestFitnessRecordByType(fitnessType: String): FitnessRecord?
    
    /**
     * 根据健身类型和日期删除健身记录
     * @param fitnessType 健身类型
     * @param date 日期（YYYY-MM-DD格式）
     */
    @Query("DELETE FROM fitness_record WHERE date = :date AND fitnessType = :fitnessType")
    suspend fun deleteFitnessRecordsByTypeAndDate(fitnessType: String, date: String)
}
