/*
 * Loads water records from the app database for the window from thirty days ago through today,
 * both ends given as yyyy-MM-dd strings. Construction builds the repository and at once runs a
 * one-shot load into LiveData, while getWaterRecordsFlow hands out a separate Flow over the same
 * window, computed at call time.
 */
package com.lorreria.bubutong.activity.water

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quarelin.util.base.BaseViewModel
import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.entity.WaterRecord
import com.lorreria.bubutong.db.repository.WaterRecordRepository
import kotlinx.coroutines.flow.Flow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WaterRecordDetailViewModel (application: Application) : BaseViewModel(application) {

    // 饮水记录数据
    private val _waterRecords = MutableLiveData<List<WaterRecord>>()
    /**
     * Same instance as the private field, so observers see every postValue made by
     * loadAllWaterRecords.
     */
    val waterRecords: MutableLiveData<List<WaterRecord>> = _waterRecords

    // Repository
    private val waterRecordRepository: WaterRecordRepository

    init {
        // 初始化Database和Repository
        val database = AppDatabase.getInstance(application)
        waterRecordRepository = WaterRecordRepository(database.waterRecordDao())

        // 加载所有饮水记录
        loadAllWaterRecords()
    }

    /**
     * 加载所有饮水记录（最近30天）
     */
    private fun loadAllWaterRecords() {
        // On failure an empty list is posted, so observers still receive a value instead of
        // waiting.
        launch(block = {
            val endDate = getEndDate()
            val startDate = getStartDate() // 30天前

            val records = waterRecordRepository.getWaterRecordsListByDateRange(startDate, endDate)
            _waterRecords.postValue(records)
        }, onError = { error ->
            // 处理错误
            _waterRecords.postValue(emptyList())
        })
    }

    /**
     * 获取最近30天的饮水记录Flow
     */
    fun getWaterRecordsFlow(): Flow<List<WaterRecord>> {
        val startDate = getStartDate() // 30天前
        val endDate = getEndDate()
        return waterRecordRepository.getWaterRecordsByDateRange(startDate, endDate)
    }

    /**
     * 获取30天前的日期字符串
     */
    private fun getStartDate(): String {
        val calendar = Calendar.getInstance()
        // Subtracting thirty days rolls back the month and year as needed, so the start may lie in
        // an earlier month.
        calendar.add(Calendar.DATE, -30)
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
    }

    /**
     * 获取当前日期字符串
     */
    private fun getEndDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }
}
