/*
 * Passes FitnessExerciseRecord queries, inserts, updates and deletes straight to
 * FitnessExerciseRecordDao. Apart from getAllExerciseRecordsFlow, the reads are one-shot suspend
 * calls rather than streams. saveExerciseRecord is the only method with logic of its own. It
 * builds a record from plain values, stamps it with the caller's date or with today's local date,
 * and inserts it through insertExerciseRecord.
 */
package com.lorreria.bubutong.db.repository

import com.lorreria.bubutong.db.dao.FitnessExerciseRecordDao
import com.lorreria.bubutong.db.entity.FitnessExerciseRecord
import kotlinx.coroutines.flow.Flow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FitnessExerciseRecordRepository(private val fitnessExerciseRecordDao: FitnessExerciseRecordDao) {

    // 获取指定日期的所有健身动作记录
    suspend fun getExerciseRecordsByDate(date: String): List<FitnessExerciseRecord> {
        return fitnessExerciseRecordDao.getExerciseRecordsByDate(date)
    }

    // 获取日期范围内的所有健身动作记录
    suspend fun getExerciseRecordsByDateRange(startDate: String, endDate: String): List<FitnessExerciseRecord> {
        return fitnessExerciseRecordDao.getExerciseRecordsByDateRange(startDate, endDate)
    }

    // 获取特定动作的所有记录
    suspend fun getExerciseRecordsByName(exerciseName: String): List<FitnessExerciseRecord> {
        return fitnessExerciseRecordDao.getExerciseRecordsByName(exerciseName)
    }

    // 获取指定动作在指定日期的记录
    suspend fun getExerciseRecordByNameAndDate(exerciseName: String, date: String): FitnessExerciseRecord? {
        return fitnessExerciseRecordDao.getExerciseRecordByNameAndDate(exerciseName, date)
    }

    // 获取所有健身动作记录
    suspend fun getAllExerciseRecords(): List<FitnessExerciseRecord> {
        return fitnessExerciseRecordDao.getAllExerciseRecords()
    }

    /**
     * Streaming counterpart of getAllExerciseRecords: the Flow comes straight from the DAO instead
     * of being a one-shot suspend read.
     */
    fun getAllExerciseRecordsFlow(): Flow<List<FitnessExerciseRecord>> {
        return fitnessExerciseRecordDao.getAllExerciseRecordsFlow()
    }

    // 插入健身动作记录
    suspend fun insertExerciseRecord(exerciseRecord: FitnessExerciseRecord): Long {
        return fitnessExerciseRecordDao.insertExerciseRecord(exerciseRecord)
    }

    // 更新健身动作记录
    suspend fun updateExerciseRecord(exerciseRecord: FitnessExerciseRecord) {
        fitnessExerciseRecordDao.updateExerciseRecord(exerciseRecord)
    }

    // 删除健身动作记录
    suspend fun deleteExerciseRecord(exerciseRecord: FitnessExerciseRecord) {
        fitnessExerciseRecordDao.deleteExerciseRecord(exerciseRecord)
    }

    // 根据ID删除健身动作记录
    suspend fun deleteExerciseRecordById(id: Long) {
        fitnessExerciseRecordDao.deleteExerciseRecordById(id)
    }

    // 删除指定动作在指定日期的所有记录
    suspend fun deleteExerciseRecordsByNameAndDate(exerciseName: String, date: String) {
        fitnessExerciseRecordDao.deleteExerciseRecordsByNameAndDate(exerciseName, date)
    }

    // 保存健身动作记录
    suspend fun saveExerciseRecord(exerciseName: String, sets: Int, reps: Int, date: String? = null): Long {
        // A null date falls back to today as yyyy-MM-dd. A date the caller passes is stored
        // exactly as given, with no format check.
        val currentDate = date ?: getCurrentDate()

        // Only the name, sets, reps and date are set here; any other FitnessExerciseRecord fields
        // keep their constructor defaults.
        val exerciseRecord = FitnessExerciseRecord(
            exerciseName = exerciseName,
            sets = sets,
            reps = reps,
            date = currentDate
        )

        // No lookup for an existing record with this name and date is done first, unlike
        // saveFitnessProgress in FitnessRecordRepository. What a clash does is up to the DAO's
        // insert.
        return insertExerciseRecord(exerciseRecord)
    }

    // 获取当前日期
    private fun getCurrentDate(): String {
        // A new formatter is built on each call, so no SimpleDateFormat is shared; that class is
        // not thread-safe. The device's default time zone decides the day, so a call at 23:30
        // local time yields that local date.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Date())
    }
}
