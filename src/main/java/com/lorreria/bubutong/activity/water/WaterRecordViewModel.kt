/*
 * Keeps one water record per day and shows its cup count and the daily goal. On creation it loads
 * today's count and the plan goal in two separate launches. The add and remove clicks both read
 * today's records, change only the first one, and then reload the count. The cup count lives in
 * _totalCups and progressText, and the goal lives in _dailyGoal and todayPlan. The dialog flag
 * goes true on a click and is expected to be reset after the dialog is shown.
 */
package com.lorreria.bubutong.activity.water

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarelin.util.base.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.entity.WaterRecord
import com.lorreria.bubutong.db.repository.WaterPlanRepository
import com.lorreria.bubutong.db.repository.WaterRecordRepository
import kotlinx.coroutines.flow.Flow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WaterRecordViewModel(application: Application) : BaseViewModel(application) {

    // UI相关字段
    val todayPlan = ObservableField<String>("今日喝水计划：8杯")
    /**
     * This text is only for display. Stored amounts come from defaultCupSize, not from this
     * string.
     */
    val cupSize = ObservableField<String>("300ml/杯水")
    val progressText = ObservableField("已喝 0 杯")

    // 每日饮水目标（从计划中获取）
    private val _dailyGoal = MutableLiveData<Int>()
    val dailyGoal: MutableLiveData<Int> = _dailyGoal

    // 数据相关
    private val _waterRecords = MutableLiveData<List<WaterRecord>>()
    val waterRecords: MutableLiveData<List<WaterRecord>> = _waterRecords

    private val _totalCups = MutableLiveData<Int>()
    val totalCups: MutableLiveData<Int> = _totalCups

    /**
     * Every stored amount is cups times this value. For example, 3 cups are stored as 900 ml.
     */
    private val defaultCupSize = 300  // 默认300ml一杯

    // 默认目标值（用于数据加载失败时的兜底）
    private val defaultDailyGoal = 8

    // 仓库
    private val waterRecordRepository: WaterRecordRepository
    private val waterPlanRepository: WaterPlanRepository // 饮水计划仓库

    // 当前日期和时间：每次读取时取当下，应用跨过午夜仍记到当天
    private val currentDate: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    /**
     * Like currentDate, this formats the current moment with the default locale on every read.
     * currentDate's yyyy-MM-dd string is the key used for every record lookup.
     */
    private val currentTime: String
        get() = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

    /**
     * The repositories must be assigned before the two loads, because both loads use them. Nothing
     * orders the two launches against each other.
     */
    init {
        val database = AppDatabase.getInstance(application)
        waterRecordRepository = WaterRecordRepository(database.waterRecordDao())
        waterPlanRepository = WaterPlanRepository(database.waterPlanDao()) // 初始化饮水计划仓库

        // 加载今日饮水记录
        loadTodayWaterRecords()
        // 加载饮水计划（从数据库获取每日目标）
        loadWaterPlan()
    }

    /**
     * The total is the first record's cups, not a sum over the day's records. For example,
     * [cups=3] shows "已喝 3 杯", and an empty list shows 0.
     */
    private fun loadTodayWaterRecords() {
        launch(
            block = {
                val records = waterRecordRepository.getWaterRecordsListByDate(currentDate)
                val totalCups = if (records.isNotEmpty()) records.first().cups else 0
                _totalCups.postValue(totalCups)
                updateProgressText(totalCups)
            },
            onError = { e ->
                ToastUtils.showShort("加载数据失败：${e.message}")
            }
        )
    }

    /**
     * The date is fixed when this is called. A Flow collected across midnight keeps following the
     * old day.
     */
    fun getWaterRecordsFlow(): Flow<List<WaterRecord>> {
        return waterRecordRepository.getWaterRecordsByDate(currentDate)
    }

    // 从数据库获取饮水计划（每日目标）
    private fun loadWaterPlan() {
        // Any failure, including a missing plan, falls back to defaultDailyGoal (8).
        launch(
            block = {
                // 获取默认饮水计划
                val waterPlan = waterPlanRepository.getDefaultWaterPlan()
                // 更新每日目标
                _dailyGoal.postValue(waterPlan.dailyGoal)
                // 同时更新UI显示的内容
                updateTodayPlanText(waterPlan.dailyGoal)
            },
            onError = { e ->
                // 获取失败时使用默认值
                _dailyGoal.postValue(defaultDailyGoal)
                updateTodayPlanText(defaultDailyGoal)
            }
        )
    }

    // 更新今日计划文本
    private fun updateTodayPlanText(cups: Int) {
        todayPlan.set("今日喝水计划：$cups 杯")
    }

    /**
     * This is called only from loadTodayWaterRecords, so the text follows the first record's cups.
     */
    private fun updateProgressText(cups: Int) {
        progressText.set("已喝 $cups 杯")
    }

    // 增加喝水
    fun onAddWaterClick() {
        launch(
            block = {
                val existingRecord = waterRecordRepository.getWaterRecordsListByDate(currentDate)
                if (existingRecord.isNotEmpty()) {
                    // The amount is recomputed from the new cup count instead of being added to
                    // the stored amount. For example, 2 cups become 3 cups and 900 ml.
                    val updatedRecord = existingRecord.first().copy(
                        cups = existingRecord.first().cups + 1,
                        amount = (existingRecord.first().cups + 1) * defaultCupSize
                    )
                    waterRecordRepository.updateWaterRecord(updatedRecord)
                } else {
                    // The time is taken only when the day's first cup is added. Later updates keep
                    // it through copy.
                    val newRecord = WaterRecord(
                        date = currentDate,
                        time = currentTime,
                        amount = defaultCupSize,
                        cups = 1
                    )
                    waterRecordRepository.insertWaterRecord(newRecord)
                }
                loadTodayWaterRecords()
            },
            onError = { e ->
                ToastUtils.showShort("添加失败：${e.message}")
            },
            onSuccess = {
                ToastUtils.showShort("已记录喝水")
            }
        )
    }

    // 减少喝水
    fun onRemoveWaterClick() {
        launch(
            block = {
                val existingRecord = waterRecordRepository.getWaterRecordsListByDate(currentDate)
                if (existingRecord.isNotEmpty()) {
                    val record = existingRecord.first()
                    // At 1 cup or fewer the row is deleted rather than kept at 0. A missing row
                    // then reads as 0 cups.
                    if (record.cups > 1) {
                        val updatedRecord = record.copy(
                            cups = record.cups - 1,
                            amount = (record.cups - 1) * defaultCupSize
                        )
                        waterRecordRepository.updateWaterRecord(updatedRecord)
                    } else {
                        // 如果杯数为1或0，直接删除记录
                        waterRecordRepository.deleteWaterRecordById(record.id)
                    }
                    // This toast is shown inside the block, before the reload.
                    ToastUtils.showShort("已减少一杯")
                } else {
                    ToastUtils.showShort("已经是0杯了")
                }
                loadTodayWaterRecords()
            },
            onError = { e ->
                ToastUtils.showShort("删除失败：${e.message}")
            }
        )
    }

    // 控制WaterPlanDialog显示的LiveData
    private val _showWaterPlanDialog = MutableLiveData<Boolean>()
    /**
     * LiveData hands its last value to new observers, so a value left at true would reopen the
     * dialog. That is why resetWaterPlanDialogFlag sets it back to false.
     */
    val showWaterPlanDialog: MutableLiveData<Boolean> = _showWaterPlanDialog

    // 触发显示对话框
    fun onWaterPlanClick() {
        _showWaterPlanDialog.postValue(true)
    }

    // 保存修改后的目标值
    fun updateDailyGoal(newGoal: Int) {
        // Only the in-memory goal and the text change here. The repository is read for the plan
        // only once, in init.
        _dailyGoal.postValue(newGoal)
        updateTodayPlanText(newGoal)
    }

    // 重置对话框显示状态
    fun resetWaterPlanDialogFlag() {
        _showWaterPlanDialog.postValue(false)
    }

}
