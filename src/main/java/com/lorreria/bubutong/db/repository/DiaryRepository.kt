/*
 * Wraps the DiaryDao taken from AppDatabase and passes every call to it unchanged, so all Diary
 * reads, inserts, updates and deletes go through one DAO instance. Methods that return Flow hand
 * back the DAO's stream as it is. The suspend variants return a single result and must be called
 * from a coroutine.
 */
package com.lorreria.bubutong.db.repository

import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.dao.DiaryDao
import com.lorreria.bubutong.db.entity.Diary
import kotlinx.coroutines.flow.Flow

class DiaryRepository(private val database: AppDatabase) {

    /**
     * Fetched once when the repository is built; every method below reads and writes through this
     * same DAO.
     */
    private val diaryDao: DiaryDao = database.diaryDao()

    // 获取某天的日记 - Flow版本
    fun getDiaryByDate(date: String): Flow<Diary?> {
        return diaryDao.getDiaryByDate(date)
    }

    // 同步获取某天的日记
    suspend fun getDiaryByDateSync(date: String): Diary? {
        return diaryDao.getDiaryByDateSync(date)
    }

    // 获取某天所有日记
    fun getDiariesByDate(date: String): Flow<List<Diary>> {
        return diaryDao.getDiariesByDate(date)
    }

    // 同步获取某天所有日记
    suspend fun getDiariesByDateSync(date: String): List<Diary> {
        return diaryDao.getDiariesByDateSync(date)
    }

    // 获取所有日记
    fun getAllDiaries(): Flow<List<Diary>> {
        return diaryDao.getAllDiaries()
    }

    // 按日期范围查询日记
    fun getDiariesByDateRange(startDate: String, endDate: String): Flow<List<Diary>> {
        return diaryDao.getDiariesByDateRange(startDate, endDate)
    }

    // 获取指定状态的日记
    fun getDiariesByState(state: Int): Flow<List<Diary>> {
        return diaryDao.getDiariesByState(state)
    }

    // 保存新日记
    suspend fun insertDiary(diary: Diary): Long {
        // Returns whatever Long the DAO's insert yields; nothing is checked or defaulted here
        // before the diary is passed on.
        return diaryDao.insertDiary(diary)
    }

    // 更新日记
    suspend fun updateDiary(diary: Diary) {
        diaryDao.updateDiary(diary)
    }

    // 删除日记
    suspend fun deleteDiary(diary: Diary) {
        diaryDao.deleteDiary(diary)
    }

    // 根据ID删除日记
    suspend fun deleteDiaryById(id: Long) {
        diaryDao.deleteDiaryById(id)
    }

    // 根据日期删除日记
    suspend fun deleteDiaryByDate(date: String) {
        diaryDao.deleteDiaryByDate(date)
    }
}
