package com.lorreria.bubutong.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorreria.bubutong.db.entity.Diary
import kotlinx.coroutines.flow.Flow

/**
 * 日记数据访问对象
 */
@Dao
interface DiaryDao {
    
    /**
     * 获取所有日记记录（按日期降序）
     */
    @Query("SELECT * FROM diary ORDER BY date DESC")
    fun getAllDiaries(): Flow<List<Diary>>
    
    /**
     * 根据日期获取日记记录
     */
    @Query("SELECT * FROM diary WHERE date = :date ORDER BY createTime DESC")
    fun getDiariesByDate(date: String): Flow<List<Diary>>
    
    /**
     * 根据日期获取日记记录（同步方法）
     */
    @Query("SELECT * FROM diary WHERE date = :date ORDER BY createTime DESC")
    suspend fun getDiariesByDateSync(date: String): List<Diary>
    
    /**
     * 根据日期范围获取日记记录
     */
    @Query("SELECT * FROM diary WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC, createTime DESC")
    fun getDiariesByDateRange(startDate: String, endDate: String): Flow<List<Diary>>
    
    /**
     * 根据状态获取日记记录
     */
    @Query("SELECT * FROM diary WHERE state = :state ORDER BY date DESC, createTime DESC")
    fun getDiariesByState(state: Int): Flow<List<Diary>>
    
    /**
     * 获取某个日期的单个日记记录（用于编辑）
     */
    @Query("SELECT * FROM diary WHERE date = :date ORDER BY createTime DESC LIMIT 1")
    fun getDiaryByDate(date: String): Flow<Diary?>
    
    /**
     * 获取某个日期的单个日记记录（用于编辑，同步方法）
     */
    @Query("SELECT * FROM diary WHERE date = :date ORDER BY createTime DESC LIMIT 1")
    suspend fun getDiaryByDateSync(date: String): Diary?
    
    /**
     * 插入新的日记记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDiary(diary: Diary): Long
    
    /**
     * 更新日记记录
     */
    @Update
    suspend fun updateDiary(diary: Diary)
    
    /**
     * 删除日记记录
     */
    @Delete
    suspend fun deleteDiary(diary: Diary)
    
    /**
     * 根据ID删除日记记录
     */
    @Query("DELETE FROM diary WHERE id = :id")
    suspend fun deleteDiaryById(id: Long)
    
    /**
     * 根据日期删除日记记录
     */
    @Query("DELETE FROM diary WHERE date = :date")
    suspend fun deleteDiaryByDate(date: String)
}
