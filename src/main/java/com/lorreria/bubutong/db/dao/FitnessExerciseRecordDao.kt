package com.lorreria.bubutong.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorreria.bubutong.db.entity.FitnessExerciseRecord
import kotlinx.coroutines.flow.Flow

/**
 * 健身运动记录DAO接口
 * 提供健身运动记录数据的CRUD操作
 */
@Dao
interface FitnessExerciseRecordDao {
    
    /**
     * 插入健身运动记录
     * @param exerciseRecord 健身运动记录
     * @return 插入记录的ID
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExerciseRecord(exerciseRecord: FitnessExerciseRecord): Long
    
    /**
     * 更新健身运动记录
     * @param exerciseRecord 健身运动记录
     */
    @Update
    suspend fun updateExerciseRecord(exerciseRecord: FitnessExerciseRecord)
    
    /**
     * 删除健身运动记录
     * @param exerciseRecord 健身运动记录
     */
    @Delete
    suspend fun deleteExerciseRecord(exerciseRecord: FitnessExerciseRecord)
    
    /**
     * 根据ID删除健身运动记录
     * @param id 记录ID
     */
    @Query("DELETE FROM fitness_exercise_record WHERE id = :id")
    suspend fun deleteExerciseRecordById(id: Long)
    
    /**
     * 根据日期范围获取健身运动记录
     * @param startDate 开始日期（YYYY-MM-DD格式）
     * @param endDate 结束日期（YYYY-MM-DD格式）
     * @return 健身运动记录列表
     */
    @Query("SELECT * FROM fitness_exercise_record WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC, createdAt DESC")
    suspend fun getExerciseRecordsByDateRange(startDate: String, endDate: String): List<FitnessExerciseRecord>
    
    /**
     * 根据日期获取健身运动记录
     * @param date 日期（YYYY-MM-DD格式）
     * @return 健身运动记录列表
     */
    @Query("SELECT * FROM fitness_exercise_record WHERE date = :date ORDER BY createdAt ASC")
    suspend fun getExerciseRecordsByDate(date: String): List<FitnessExerciseRecord>
    
    /**
     * 根据运动名称获取健身运动记录
     * @param exerciseName 运动名称
     * @return 健身运动记录列表
     */
    @Query("SELECT * FROM fitness_exercise_record WHERE exerciseName = :exerciseName ORDER BY date DESC, createdAt DESC")
    suspend fun getExerciseRecordsByName(exerciseName: String): List<FitnessExerciseRecord>
    
    /**
     * 根据运动名称和日期获取记录
     * @param exerciseName 运动名称
     * @param date 日期
     * @return 健身运动记录，如果不存在返回null
     */
    @Query("SELECT * FROM fitness_exercise_record WHERE exerciseName = :exerciseName AND date = :date LIMIT 1")
    suspend fun getExerciseRecordByNameAndDate(exerciseName: String, date: String): FitnessExerciseRecord?
    
    /**
     * 获取所有健身运动记录
     * @return 健身运动记录列表
     */
    @Query("SELECT * FROM fitness_exercise_record ORDER BY date DESC, createdAt DESC")
    suspend fun getAllExerciseRecords(): List<FitnessExerciseRecord>
    
    /**
     * 获取所有健身运动记录（Flow版本）
     * @return 健身运动记录Flow
     */
    @Query("SELECT * FROM fitness_exercise_record ORDER BY date DESC, createdAt DESC")
    fun getAllExerciseRecordsFlow(): Flow<List<FitnessExerciseRecord>>
    
    /**
     * 根据运动名称和日期删除记录
     * @param exerciseName 运动名称
     * @param date 日期
     */
    @Query("DELETE FROM fitness_exercise_record WHERE exerciseName = :exerciseName AND date = :date")
    suspend fun deleteExerciseRecordsByNameAndDate(exerciseName: String, date: String)
}
