package com.lorreria.bubutong.db

import android.content.Context
import com.lorreria.bubutong.db.entity.Diary
import com.lorreria.bubutong.db.repository.DiaryRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * 日记管理类，提供日记相关的业务逻辑操作
 */
class DiaryManager private constructor(context: Context) {

    /**
     * 日记仓库，提供对日记数据的访问
     */
    private val repository: DiaryRepository = DiaryRepository(AppDatabase.getInstance(context))

    /**
     * 获取指定日期的日记
     *
     * @param date 目标日期（格式：yyyy-MM-dd）
     * @return 日记的 Flow
     */
    fun getDiaryByDate(date: String): Flow<Diary?> = repository.getDiaryByDate(date)

    /**
     * 获取指定日期的日记列表
     *
     * @param date 目标日期（格式：yyyy-MM-dd）
     * @return 日记列表的 Flow
     */
    fun getDiariesByDate(date: String): Flow<List<Diary>> = repository.getDiariesByDate(date)

    /**
     * 获取当日日记
     *
     * @return 日记的 Flow
     */
    fun getTodayDiary(): Flow<Diary?> {
        // The date is taken once, when this is called, in the device's default time zone. The
        // returned Flow keeps watching that date and does not move to the next day at midnight.
        // The pattern must match the stored date strings exactly, or the lookup finds nothing.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return repository.getDiaryByDate(today)
    }

    /**
     * 获取当日日记列表
     *
     * @return 日记列表的 Flow
     */
    fun getTodayDiaries(): Flow<List<Diary>> {
        // Same rule as getTodayDiary. Callers must call again after midnight to see the new day's
        // diaries.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return repository.getDiariesByDate(today)
    }

    /**
     * 获取所有日记
     *
     * @return 日记列表的 Flow
     */
    fun getAllDiaries(): Flow<List<Diary>> = repository.getAllDiaries()

    /**
     * 获取指定日期范围内的日记
     *
     * @param startDate 开始日期（格式：yyyy-MM-dd）
     * @param endDate 结束日期（格式：yyyy-MM-dd）
     * @return 日记列表的 Flow
     */
    fun getDiariesByDateRange(startDate: String, endDate: String): Flow<List<Diary>> =
        repository.getDiariesByDateRange(startDate, endDate)

    /**
     * 获取指定状态的日记
     *
     * @param state 日记状态
     * @return 日记列表的 Flow
     */
    fun getDiariesByState(state: Int): Flow<List<Diary>> = repository.getDiariesByState(state)

    /**
     * 保存日记
     *
     * @param diary 要保存的日记对象
     * @return 插入记录的日记ID
     */
    suspend fun saveDiary(diary: Diary): Long = repository.insertDiary(diary)

    /**
     * 更新日记
     *
     * @param diary 要更新的日记对象
     */
    suspend fun updateDiary(diary: Diary) {
        repository.updateDiary(diary)
    }

    /**
     * 删除日记
     *
     * @param diary 要删除的日记对象
     */
    suspend fun deleteDiary(diary: Diary) {
        repository.deleteDiary(diary)
    }

    /**
     * 根据日期删除日记记录
     *
     * @param date 要删除的日记日期（格式：yyyy-MM-dd）
     */
    suspend fun deleteDiaryByDate(date: String) {
        // All diaries stored under this date string are removed, not just one. getDiariesByDate
        // shows that more than one diary can share a date.
        repository.deleteDiaryByDate(date)
    }

    companion object {

        /**
         * Volatile lets readers outside the lock see the instance once it has been assigned.
         */
        @Volatile
        private var INSTANCE: DiaryManager? = null

        /**
         * 获取 DiaryManager 单例实例
         *
         * @param context 应用上下文
         * @return DiaryManager 实例
         */
        fun getInstance(context: Context): DiaryManager {
            // The application context keeps this long-lived singleton from holding an Activity.
            // The repository shares the single AppDatabase instance.
            return INSTANCE ?: synchronized(this) {
                DiaryManager(context.applicationContext)
                    .also { INSTANCE = it }
            }
        }
    }
}
