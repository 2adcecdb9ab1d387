/*
 * A dialog for setting the daily cup goal, which the plus and minus buttons keep between 1 and 8.
 * onViewCreated runs four steps in order: it binds the views, builds the repository, loads the
 * stored default plan, and attaches the listeners. Loading needs both the repository and
 * tvCurrentPlan to be ready first. Saving writes a WaterPlan on an IO coroutine, then on the main
 * thread passes the goal to the host's callback and dismisses the dialog.
 */
package com.lorreria.bubutong.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.lorreria.bubutong.R
import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.entity.WaterPlan
import com.lorreria.bubutong.db.repository.WaterPlanRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 喝水计划对话框
 * 用于设置每日喝水目标
 */
class WaterPlanDialog : DialogFragment() {
    // 控件
    private lateinit var tvCurrentPlan: TextView
    private lateinit var btnDecrease: View
    private lateinit var btnIncrease: View
    private lateinit var btnSave: TextView

    // 当前设置的目标值
    private var currentGoal: Int = 8 // 默认目标为8杯
    
    // 数据仓库
    private lateinit var waterPlanRepository: WaterPlanRepository
    
    // 保存回调
    private var onPlanUpdated: ((Int) -> Unit)? = null

    /**
     * The callback is kept only in a field, not in the fragment arguments. savePlan invokes it
     * with ?., so a null callback is skipped.
     */
    companion object {
        fun newInstance(onPlanUpdated: (Int) -> Unit): WaterPlanDialog {
            val dialog = WaterPlanDialog()
            dialog.onPlanUpdated = onPlanUpdated
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_water_plan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化控件
        initViews(view)
        // 初始化数据仓库
        initRepository()
        // 加载当前计划
        loadCurrentPlan()
        // 设置点击监听器
        setupClickListeners()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // The transparent window background lets only the inflated layout's own background show.
        window?.setBackgroundDrawableResource(android.R.color.transparent) // 透明背景
        return dialog
    }
    

    /**
     * 初始化控件
     */
    private fun initViews(view: View) {
        tvCurrentPlan = view.findViewById(R.id.tvCurrentPlan)
        btnDecrease = view.findViewById(R.id.btnDecrease)
        btnIncrease = view.findViewById(R.id.btnIncrease)
        btnSave = view.findViewById(R.id.btnSave)
    }

    /**
     * 初始化数据仓库
     */
    private fun initRepository() {
        val database = AppDatabase.getInstance(requireContext())
        waterPlanRepository = WaterPlanRepository(database.waterPlanDao())
    }

    /**
     * 加载当前计划
     */
    private fun loadCurrentPlan() {
        // The plan is fetched on an IO dispatcher, then the code switches to Main, because
        // currentGoal and the TextView are read and updated on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val plan = waterPlanRepository.getDefaultWaterPlan()
            withContext(Dispatchers.Main) {
                // The stored goal replaces the default of 8 as-is. The 1–8 limits apply only to
                // later button presses.
                currentGoal = plan.dailyGoal
                updatePlanDisplay()
            }
        }
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        // 减少按钮点击事件
        btnDecrease.setOnClickListener {
            // At 1, pressing minus does nothing, so the goal never drops below 1.
            if (currentGoal > 1) {
                currentGoal--
                updatePlanDisplay()
            }
        }

        // 增加按钮点击事件
        btnIncrease.setOnClickListener {
            // At 8, pressing plus does nothing. For example, 7 becomes 8 and the next press is
            // ignored.
            if (currentGoal < 8) {
                currentGoal++
                updatePlanDisplay()
            }
        }

        // 保存按钮点击事件
        btnSave.setOnClickListener {
            savePlan()
        }
    }

    /**
     * 更新计划显示
     */
    private fun updatePlanDisplay() {
        // With a goal of 5, the label reads "今日计划喝水：5 杯".
        tvCurrentPlan.text = "今日计划喝水：$currentGoal 杯"
    }

    /**
     * 保存计划
     */
    private fun savePlan() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The first and third constructor arguments are fixed. Only the middle one changes,
            // taking the chosen goal.
            val plan = WaterPlan(1, currentGoal, 300)
            waterPlanRepository.insertOrUpdateWaterPlan(plan)
            // The callback and dismissal run only after the repository write returns, so the host
            // is notified after the plan has been stored.
            withContext(Dispatchers.Main) {
                // 通知计划已更新
                onPlanUpdated?.invoke(currentGoal)
                // 关闭对话框（宿主可能已保存状态，如用户保存后随即离开）
                dismissAllowingStateLoss()
            }
        }
    }
}
