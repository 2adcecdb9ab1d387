/*
 * Passes FitnessRecord queries and writes to FitnessRecordDao, with Flow and suspend reads by
 * type, date and date range. It adds two pieces of logic. getMaxCompletedStepsByType turns a
 * missing maximum into 0. saveFitnessProgress upserts today's progress for one fitness type: it
 * looks the record up by type and today's date, then inserts or updates through the same
 * repository methods callers use.
 */
package com.lorreria.bubutong.db.repository

import com.lorreria.bubutong.db.dao.FitnessRecordDao
import com.lorreria.bubutong.db.entity.FitnessRecord
import kotlinx.coroutines.flow.Flow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FitnessRecordRepository(private val fitnessRecordDao: FitnessRecordDao) {

    // 获取指定运动的完成情况
    fun getFitnessRecordsByType(fitnessType: String): Flow<List<FitnessRecord>> {
        return fitnessRecordDao.getFitnessRecordsByType(fitnessType)
    }

    // 同步获取指定运动的完成情况
    suspend fun getFitnessRecordsListByType(fitnessType: String): List<FitnessRecord> {
        return fitnessRecordDao.getFitnessRecordsListByType(fitnessType)
    }

    // 获取指定日期的所有运动完成情况
    suspend fun getFitnessRecordsByDate(date: String): List<FitnessRecord> {
        return fitnessRecordDao.getFitnessRecordsByDate(date)
    }

    // 获取日期范围内的运动完成情况
    suspend fun getFitnessRecordsByDateRange(startDate: String, endDate: String): List<FitnessRecord> {
        return fitnessRecordDao.getFitnessRecordsByDateRange(startDate, endDate)
    }

    // 获取指定运动在指定日期的完成情况
    suspend fun getFitnessRecordByTypeAndDate(fitnessType: String, date: String): FitnessRecord? {
        return fitnessRecordDao.getFitnessRecordByTypeAndDate(fitnessType, date)
    }

    // 获取指定运动完成的最大步骤数
    suspend fun getMaxCompletedStepsByType(fitnessType: String): Int {
        // A null from the DAO, for example when no rows of this type exist, becomes 0. Callers
        // therefore cannot tell "no records" apart from a real maximum of 0.
        return fitnessRecordDao.getMaxCompletedStepsByType(fitnessType) ?: 0
    }

    // 获取指定运动的最新完成情况
    suspend fun getLatestFitnessRecordByType(fitnessType: String): FitnessRecord? {
        return fitnessRecordDao.getLatestFitnessRecordByType(fitnessType)
    }

    // 插入运动完成情况
    suspend fun insertFitnessRecord(fitnessRecord: FitnessRecord): Long {
        return fitnessRecordDao.insertFitnessRecord(fitnessRecord)
    }

    // 更新运动完成情况
    suspend fun updateFitnessRecord(fitnessRecord: FitnessRecord) {
        fitnessRecordDao.updateFitnessRecord(fitnessRecord)
    }

    // 删除运动完成情况
    suspend fun deleteFitnessRecord(fitnessRecord: FitnessRecord) {
        fitnessRecordDao.deleteFitnessRecord(fitnessRecord)
    }

    // 根据ID删除运动完成情况
    suspend fun deleteFitnessRecordById(id: Long) {
        fitnessRecordDao.deleteFitnessRecordById(id)
    }

    // 删除指定运动在指定日期的完成情况
    suspend fun deleteFitnessRecordsByTypeAndDate(fitnessType: String, date: String) {
        fitnessRecordDao.deleteFitnessRecordsByTypeAndDate(fitnessType, date)
    }

    // 保存运动完成情况
    suspend fun saveFitnessProgress(fitnessType: String, fitnessTitle: String, completedSteps: Int, totalSteps: Int): Long {
        // Today's date is both the lookup key and the stored date, so through this path each type
        // gets at most one record per local day.
        val currentDate = getCurrentDate()

        // 检查当天是否已有该运动的记录
        val existingRecord = getFitnessRecordByTypeAndDate(fitnessType, currentDate)

        // Example: the first save of "run" today inserts a row and returns its new ID. A second
        // save the same day overwrites completedSteps and totalSteps, keeps the fitnessTitle from
        // the first save, and returns the same ID.
        return if (existingRecord == null) {
            // 创建新的运动完成情况
            val fitnessRecord = FitnessRecord(
                fitnessType = fitnessType,
                fitnessTitle = fitnessTitle,
                completedSteps = completedSteps,
                totalSteps = totalSteps,
                date = currentDate
            )
            insertFitnessRecord(fitnessRecord)
        } else {
            // 更新现有记录
            val updatedRecord = existingRecord.copy(
                completedSteps = completedSteps,
                totalSteps = totalSteps,
                createdAt = System.currentTimeMillis()
            )
            // createdAt is reset to the current time on every update, so after several saves it
            // shows the latest save, not the first one.
            updateFitnessRecord(updatedRecord)
            // The update returns no ID, so the existing record's ID is returned to keep both
            // branches giving the row's ID.
            existingRecord.id
        }
    }

    // 获取当前日期
    private fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Date())
    }
}
