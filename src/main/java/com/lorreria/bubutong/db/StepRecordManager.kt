/*
 * Keeps at most one step record per yyyy-MM-dd date string and derives distance and calories from
 * the step count. Reads pass straight through to StepRecordDao as Flows that keep emitting as rows
 * change, while writes are suspend calls. saveStepRecord is the only writer of step data: it reads
 * the date's row directly, then updates that row or inserts a new one. It shares the AppDatabase
 * singleton, so it sees the same data as the other managers.
 */
package com.lorreria.bubutong.db

import android.content.Context
import com.lorreria.bubutong.db.dao.StepRecordDao
import com.lorreria.bubutong.db.entity.StepRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * The constructor is private, so getInstance is the only way to obtain an instance.
 */
class StepRecordManager private constructor(context: Context) {

    private val database: AppDatabase = AppDatabase.getInstance(context)
    private val stepRecordDao: StepRecordDao = database.stepRecordDao()

    /**
     * 获取当日步数记录
     * @return 当日步数记录，如果不存在则返回null
     */
    fun getTodayStepRecord(): Flow<StepRecord?> {
        // Today is taken from the device clock in the default time zone, so the key switches at
        // local midnight.
        val today = getCurrentDate()
        return stepRecordDao.getStepRecordByDate(today)
    }

    /**
     * 获取指定日期的步数记录
     * @param date 日期（格式：yyyy-MM-dd）
     * @return 指定日期的步数记录，如果不存在则返回null
     */
    fun getStepRecordByDate(date: String): Flow<StepRecord?> {
        return stepRecordDao.getStepRecordByDate(date)
    }

    /**
     * 获取指定日期范围内的所有步数记录
     * @param startDate 开始日期（格式：yyyy-MM-dd）
     * @param endDate 结束日期（格式：yyyy-MM-dd）
     * @return 指定日期范围内的所有步数记录
     */
    fun getStepRecordsByDateRange(startDate: String, endDate: String): Flow<List<StepRecord>> {
        return stepRecordDao.getStepRecordsByDateRange(startDate, endDate)
    }

    /**
     * 获取所有步数记录
     * @return 所有步数记录
     */
    fun getAllStepRecords(): Flow<List<StepRecord>> {
        return stepRecordDao.getAllStepRecords()
    }

    /**
     * 保存或更新当日步数记录
     * @param steps 当日步数
     * @param date 日期（格式：yyyy-MM-dd），默认为当前日期
     */
    suspend fun saveStepRecord(steps: Int, date: String = getCurrentDate()) {
        // 计算卡路里和距离
        val distance = calculateDistance(steps)
        // With 10000 steps, distance is 10000 × 0.7 / 1000 = 7.0 km and calories are 10000 × 0.04
        // = 400.0 kcal.
        val calories = calculateCalories(steps)

        // 检查是否已存在该日期的记录
        val existingRecord = stepRecordDao.getStepRecordByDateSync(date)

        // Steps are replaced, not added, so callers must pass the day's running total; copy keeps
        // the row's identity and every field not listed.
        if (existingRecord != null) {
            // 更新现有记录
            val updatedRecord = existingRecord.copy(
                steps = steps,
                distance = distance,
                calories = calories,
                updatedAt = System.currentTimeMillis()
            )
            stepRecordDao.updateStepRecord(updatedRecord)
        } else {
            // 插入新记录
            val newRecord = StepRecord(
                date = date,
                steps = steps,
                distance = distance,
                calories = calories
            )
            // Fields not passed here take the defaults from the StepRecord constructor.
            stepRecordDao.insertStepRecord(newRecord)
        }
    }

    /**
     * 删除指定日期的步数记录
     * @param date 日期（格式：yyyy-MM-dd）
     */
    suspend fun deleteStepRecordByDate(date: String) {
        stepRecordDao.deleteStepRecordByDate(date)
    }

    /**
     * 获取当前日期
     * @return 当前日期的字符串表示（格式：yyyy-MM-dd）
     */
    private fun getCurrentDate(): String {
        // A new formatter is made on each call because SimpleDateFormat is not safe to share
        // between threads.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    /**
     * 计算卡路里消耗
     * @param steps 步数
     * @return 卡路里消耗（单位：千卡）
     */
    private fun calculateCalories(steps: Int): Double {
        // 假设每一步消耗0.04千卡
        return steps * 0.04
    }

    /**
     * 计算距离
     * @param steps 步数
     * @return 距离（单位：公里）
     */
    private fun calculateDistance(steps: Int): Double {
        // 假设每一步长度为0.7米
        return (steps * 0.7) / 1000.0
    }

    companion object {
        /**
         * Volatile lets threads outside the lock see an instance once it has been assigned.
         */
        @Volatile
        private var INSTANCE: StepRecordManager? = null

        fun getInstance(context: Context): StepRecordManager {
            return INSTANCE ?: synchronized(this) {
                // applicationContext keeps this singleton from holding a short-lived context.
                StepRecordManager(context.applicationContext)
                    .also { INSTANCE = it }
            }
        }
    }
}
