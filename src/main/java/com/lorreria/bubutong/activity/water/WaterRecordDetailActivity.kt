/*
 * Shows the last thirty days of water records in a vertical list and fires two ad events when the
 * screen opens. initViewData wires the back button and adapter first, then subscribes to the view
 * model twice: its LiveData and its Flow both push full lists into the same adapter, so whichever
 * delivers last decides what is shown.
 */
package com.lorreria.bubutong.activity.water

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarelin.util.base.BaseActivity
import com.lorreria.adsdk.XzyAd
import com.lorreria.bubutong.R
import com.lorreria.bubutong.adapter.WaterRecordAdapter
import com.lorreria.bubutong.databinding.ActivityWaterRecordDetailBinding
import kotlinx.coroutines.launch

class WaterRecordDetailActivity : BaseActivity<ActivityWaterRecordDetailBinding, WaterRecordDetailViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_water_record_detail
    private lateinit var waterRecordAdapter: WaterRecordAdapter

    override fun initViewData() {
        setupViews()
        // Must follow setupViews, since both observers write into the lateinit adapter and would
        // throw if it were not yet assigned.
        setupObservers()

        // 广告事件（标签：other_recipe）
        XzyAd.adEvent(this, "other", "other_recipe")
        // 显示横幅广告
        XzyAd.adEvent(this, "banner", "banner_recipe", binding.adContent)
    }

    private fun setupViews() {
        // 设置返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 初始化Adapter
        waterRecordAdapter = WaterRecordAdapter()

        // 设置RecyclerView
        binding.rvWaterRecords.apply {
            layoutManager = LinearLayoutManager(this@WaterRecordDetailActivity)
            adapter = waterRecordAdapter
        }
    }

    private fun setupObservers() {
        // 观察LiveData
        viewModel?.waterRecords?.observe(this@WaterRecordDetailActivity) { records ->
            waterRecordAdapter.updateData(records)
        }

        // 观察Flow
        viewModel?.let { vm ->
            lifecycleScope.launch {
                // Collection lasts until the activity's lifecycleScope is cancelled on destroy,
                // and each emitted list replaces the adapter's contents.
                vm.getWaterRecordsFlow().collect { records ->
                    waterRecordAdapter.updateData(records)
                }
            }
        }
    }

    override fun getViewModelId(): Int = 1

    override fun onNetworkConnected() {
    }

    override fun onNetworkDisconnected() {
    }

}
