/*
 * Shows the water intake screen and wires its back, plan and detail buttons. It binds the view
 * model's cup total and daily goal to text views, and reports two ad events, one of them a banner
 * placed in the ad container. The plan dialog hands a chosen goal to the view model through
 * updateDailyGoal. A lifecycle-bound coroutine collects the records flow into the waterRecords
 * LiveData.
 */
package com.lorreria.bubutong.activity.water

import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.quarelin.util.base.BaseActivity
import com.lorreria.adsdk.XzyAd
import com.lorreria.bubutong.R
import com.lorreria.bubutong.databinding.ActivityWaterRecordBinding
import com.lorreria.bubutong.dialog.WaterPlanDialog

import kotlinx.coroutines.launch

class WaterRecordActivity : BaseActivity<ActivityWaterRecordBinding, WaterRecordViewModel>(){

    override fun getLayoutId(): Int = R.layout.activity_water_record

    override fun getViewModelId(): Int = 1

    override fun onNetworkConnected() {
    }

    override fun onNetworkDisconnected() {
    }

    override fun initViewData() {
        setupViews()
        setupObservers()
        XzyAd.adEvent(this, "other", "other_water_record")
        XzyAd.adEvent(this, "banner", "banner_water_record", binding.adContent)
    }

    private fun setupViews() {
        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 今日计划按钮
        binding.btnWaterPlan.setOnClickListener {
            showWaterPlanDialog()
        }

        // 计划记录按钮
        binding.btnWaterRecord.setOnClickListener {
            startActivity(Intent(this, WaterRecordDetailActivity::class.java))
        }
    }

    private fun showWaterPlanDialog() {
        // The chosen goal arrives in this lambda. Since viewModel is nullable, the goal is dropped
        // if no view model exists.
        val dialog = WaterPlanDialog.newInstance { goal ->
            viewModel?.updateDailyGoal(goal)
        }
        dialog.show(supportFragmentManager, "WaterPlanDialog")
    }

    private fun setupObservers() {
        // 观察饮水记录
        viewModel?.waterRecords?.observe(this) {
        }

        // 观察总杯数
        viewModel?.totalCups?.observe(this) { total ->
            // 更新UI显示总杯数
            binding.tvProgress.text = "已喝 $total 杯"
        }

        // 观察每日目标
        viewModel?.dailyGoal?.observe(this) { goal ->
            // 更新UI显示每日目标
            binding.tvTodayPlanNumber.text = goal.toString()
        }

        // 收集饮水记录流，写入 waterRecords
        viewModel?.let { vm ->
            lifecycleScope.launch {
                // This collection is cancelled when the activity is destroyed. Each emitted list
                // replaces the waterRecords value on the main thread, where LiveData.value must be
                // set.
                vm.getWaterRecordsFlow().collect { records ->
                    vm.waterRecords.value = records
                }
            }
        }
    }
}
