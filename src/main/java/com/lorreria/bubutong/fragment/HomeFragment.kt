/*
 * Drives the home screen: a step summary fed by today's step record, a month calendar that can
 * fold to one week, and a diary list for today, a picked day or a picked month. initViewData sets
 * up the managers, step service, both lists and click handlers, then starts the step and diary
 * loads. Each load cancels its previous collector job, so only the latest query updates the views.
 * reloadDiaries remembers which diary query is showing, so returning from NewDiaryActivity with
 * RESULT_OK reruns that same query. Step counting starts only with permission, either at once or
 * after the explanation dialog and the system result, and the network callbacks stop and restart
 * it.
 */
package com.lorreria.bubutong.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarelin.util.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorreria.adsdk.XzyAd
import com.lorreria.bubutong.R
import com.lorreria.bubutong.activity.diary.NewDiaryActivity
import com.lorreria.bubutong.adapter.DiaryAdapter
import com.lorreria.bubutong.common.CommonListViewModel
import com.lorreria.bubutong.databinding.FragmentHomeBinding
import com.lorreria.bubutong.db.DiaryManager
import com.lorreria.bubutong.db.StepRecordManager
import com.lorreria.bubutong.db.entity.Diary
import com.lorreria.bubutong.db.entity.StepRecord
import com.lorreria.bubutong.service.StepCounterService
import com.lorreria.bubutong.utils.PermissionUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar

class HomeFragment : BaseFragment<FragmentHomeBinding, CommonListViewModel>() {

    /**
     * Assigned in initViewData before the first diary load; updateDiaryDisplay writes to it, so it
     * must be set before any load can emit.
     */
    private lateinit var diaryAdapter: DiaryAdapter
    private lateinit var diaryManager: DiaryManager
    private lateinit var stepRecordManager: StepRecordManager
    private lateinit var stepCounterService: StepCounterService
    /**
     * Tells updateCalendar whether to draw the whole month (true) or a single week (false); only
     * toggleCalendarExpand and initViewData change it.
     */
    private var isExpanded = true  // 日历展开状态
    
    // 当前显示日记列表的收集协程；换日期/月份时先取消，免得旧列表覆盖新列表
    private var diaryJob: Job? = null
    // 当前日记列表的加载方式（今天/某天/某月），从新建或编辑日记返回时按它刷新
    private var reloadDiaries: () -> Unit = { loadTodayDiaries() }
    // 今日步数的收集协程；重新开始计步时先取消旧的
    private var stepJob: Job? = null

    /**
     * currentYear and currentMonth hold the month the calendar shows, with the month 1-based
     * (1–12); updateCalendar sets them and toggleCalendarExpand redraws from them.
     */
    private var currentYear: Int = 0
    private var currentMonth: Int = 0
    
    override fun getLayoutId() = R.layout.fragment_home

    override fun getViewModelId(): Int {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun initViewData() {
        // 初始化数据库管理器
        diaryManager = DiaryManager.getInstance(requireContext())
        stepRecordManager = StepRecordManager.getInstance(requireContext())
        
        // Built here, before initStepCounter, because startStepCounting uses it at once; onDestroy
        // and the network callbacks also rely on it being set.
        stepCounterService = StepCounterService(requireContext())
        
        // 检查权限并开始计步
        initStepCounter()
        
        // 初始化步数显示
        binding.tvStepCount.text = "0"
        binding.tvStepUnit.text = "步"
        
        // 初始化低碳得分显示
        binding.tvGreenScore.text = "0"
        
        // 初始化数据显示
        binding.tvDistance.text = "0.00"
        binding.tvDistanceLabel.text = "里程(公里)"
        binding.tvSteps.text = "0"
        binding.tvStepsLabel.text = "步数"
        binding.tvCalories.text = "0"
        binding.tvCaloriesLabel.text = "卡路里(千卡)"
        
        // 初始化日历
        val calendarAdapter = CalendarAdapter()
        // Seven columns, so each grid row holds one week.
        binding.rvCalendar.layoutManager = GridLayoutManager(context, 7)
        binding.rvCalendar.adapter = calendarAdapter
        
        // 设置日期点击事件
        calendarAdapter.setOnDateClickListener { year, month, day ->
            onDateSelected(year, month, day)
        }
        
        // 初始化日记列表
        diaryAdapter = DiaryAdapter()
        binding.rvDiary.layoutManager = LinearLayoutManager(context)
        binding.rvDiary.adapter = diaryAdapter
        
        // 初始化日历到当前月份
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 months used throughout this
        // class; for example, MONTH 0 becomes 1.
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH) + 1
        isExpanded = true  // 确保展开状态
        // The adapter is attached first because updateCalendar returns early when the RecyclerView
        // has no CalendarAdapter. isExpanded is true here, so the full-month branch runs.
        updateCalendar(currentYear, currentMonth)
        binding.ivCalendarExpand.setImageResource(R.drawable.icon_expand)
        
        // 日记顶部年月：点击月份区域或右侧下拉图标，弹出年月选择器
        val chooseMonth = {
            showYearMonthPicker(DiaryMonthChosenAction(this))
        }
        // The month text and the chevron share one lambda, so both open the same picker.
        binding.tvDiaryMonth.setOnClickListener { chooseMonth() }
        binding.ivDiaryChevron.setOnClickListener { chooseMonth() }
        
        // 日历展开/收缩
        binding.ivCalendarExpand.setOnClickListener {
            toggleCalendarExpand()
        }
        
        // 初始化空状态标签（显示今天）
        val today = Calendar.getInstance()
        // The label starts on today, which matches the today list loaded next.
        updateEmptyLabelText(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))
        
        // 初始化日记显示
        loadTodayDiaries()
        
        // ImageView的+号点击事件
        binding.ivAddPlus.setOnClickListener {
            XzyAd.adEvent(requireActivity(), "click", "click_home")
            showAddDiaryDialog()
        }
    }

    /**
     * 初始化步数计步器
     */
    private fun initStepCounter() {
        // With permission, counting starts right away. Otherwise nothing counts until the dialog
        // is confirmed and a grant arrives through onRequestPermissionsResult.
        if (PermissionUtils.hasStepPermission(requireContext())) {
            startStepCounting()
        } else {
            // 未授权：弹出弹窗引导（取消/确定），确定后再请求系统权限
            showPermissionDialog()
        }
    }
    
    /**
     * 开始计步
     */
    private fun startStepCounting() {
        // This also restarts the record collection. Calling it again, as onNetworkConnected does,
        // still leaves a single collector running.
        stepCounterService.startStepCounting()
        loadTodayStepData()
    }
    
    /**
     * 加载今日步数数据
     */
    private fun loadTodayStepData() {
        // Cancelling first keeps two collectors from writing the step views at once.
        stepJob?.cancel()
        // Inside a Fragment, lifecycleScope is the fragment's own scope, so this collection also
        // ends when the fragment is destroyed.
        stepJob = lifecycleScope.launch {
            // The collector keeps running until the next call replaces it. Every emission of
            // today's record goes to updateStepDisplay through the closure.
            stepRecordManager.getTodayStepRecord().collect(TodayStepCollector(this@HomeFragment))
        }
    }
    
    /**
     * 更新步数显示
     */
    internal fun updateStepDisplay(stepRecord: StepRecord?) {
        // Null comes from the cancel and denial paths; it resets all five values to zero.
        if (stepRecord != null) {
            // 更新步数
            binding.tvStepCount.text = stepRecord.steps.toString()
            // The large counter and the stats cell show the same count. Distance is then rounded
            // to two decimals (3.456 gives 3.46) and calories to a whole number (99.6 gives 100).
            binding.tvSteps.text = stepRecord.steps.toString()
            
            // 更新里程
            binding.tvDistance.text = String.format("%.2f", stepRecord.distance)
            
            // 更新卡路里
            binding.tvCalories.text = String.format("%.0f", stepRecord.calories)
            
            // 根据步数更新低碳得分
            val greenScore = calculateGreenScore(stepRecord.steps)
            // For example, 9,500 steps falls in the 8000–9999 band and shows a score of 2.
            binding.tvGreenScore.text = greenScore.toString()
        } else {
            // 无数据时显示默认值
            binding.tvStepCount.text = "0"
            binding.tvSteps.text = "0"
            binding.tvDistance.text = "0.00"
            binding.tvCalories.text = "0"
            binding.tvGreenScore.text = "0"
        }
    }
    
    /**
     * Outside touches cannot close this dialog, so the user must pick a button. Cancel leaves the
     * zeros in place; Confirm sends the system request, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private fun showPermissionDialog() {
        // 计步权限说明弹窗
        val dialog = Dialog(requireContext(), R.style.CenteredDialog)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_permission_step, null)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 背景变暗
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f)  // 背景变暗50%
        }
        // Both buttons dismiss the dialog before acting.
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { 
            dialog.dismiss()
            // 用户拒绝权限，显示默认值
            updateStepDisplay(null)
        }
        view.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            dialog.dismiss()
            // 这个弹窗本身就是权限说明，确定后直接请求系统权限
            PermissionUtils.requestStepPermission(this)
        }
        // 显示弹窗，点击外部不关闭
        dialog.show()
    }

    private fun requestStepPermission() {
        // 若之前已被拒绝，给出引导；否则直接请求系统权限
        if (PermissionUtils.shouldShowPermissionRationale(this)) {
            showPermissionDialog()
        } else {
            PermissionUtils.requestStepPermission(this)
        }
    }

    // 根据系统授权结果刷新界面
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1001 is handled here. A grant starts counting; a denial or an empty
        // result shows zeros.
        if (requestCode == 1001) {
            if (PermissionUtils.isPermissionGranted(grantResults)) {
                startStepCounting()
            } else {
                updateStepDisplay(null)
            }
        }
    }

    /**
     * 更新日历显示
     */
    fun updateCalendar(year: Int, month: Int) {
        // Returns silently if no CalendarAdapter is attached. The fields are stored before the
        // branch, so a later toggle redraws this month.
        val adapter = binding.rvCalendar.adapter as? CalendarAdapter ?: return
        currentYear = year
        currentMonth = month
        
        if (isExpanded) {
            adapter.setMonth(year, month)
        } else {
            // 折叠状态：只设置要显示的周
            val today = Calendar.getInstance()
            // This is true only when both the year and the 1-based month match today's.
            val isCurrentMonth = today.get(Calendar.YEAR) == year && (today.get(Calendar.MONTH) + 1) == month
            adapter.setCollapsedWeek(year, month, isCurrentMonth)
        }
        
        // 更新月份显示为“YYYY-MM”格式
        val monthText = if (month < 10) "0$month" else month.toString()
        binding.tvDiaryMonth.text = "$year-$monthText"
    }
    
    /**
     * 日期选中事件
     */
    private fun onDateSelected(year: Int, month: Int, day: Int) {
        val adapter = binding.rvCalendar.adapter as? CalendarAdapter ?: return
        // The adapter marks the day before the label and list change to that date.
        adapter.selectDate(year, month, day)
        
        // 更新空状态标签
        updateEmptyLabelText(year, month, day)
        
        // 加载选中日期的日记（异步）
        val dateStr = String.format("%04d-%02d-%02d", year, month, day)
        // Month and day are zero-padded after a four-digit year, so month 3, day 7 gives the
        // suffix -03-07.
        loadDiariesForDate(dateStr)
    }
    
    /**
     * 切换日历展开/折叠状态
     */
    private fun toggleCalendarExpand() {
        isExpanded = !isExpanded
        binding.ivCalendarExpand.setImageResource(
            if (isExpanded) R.drawable.icon_expand else R.drawable.icon_collapse
        )
        // Redraws the same stored month in the new mode.
        updateCalendar(currentYear, currentMonth)
    }
    
    /**
     * 更新空状态标签文本
     */
    private fun updateEmptyLabelText(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        val selectedCalendar = Calendar.getInstance().apply {
            set(year, month - 1, day)
        }
        
        val todayYear = calendar.get(Calendar.YEAR)
        val todayMonth = calendar.get(Calendar.MONTH) + 1
        val todayDay = calendar.get(Calendar.DAY_OF_MONTH)
        
        // 计算明天的日期
        val tomorrowCal = Calendar.getInstance()
        // add rolls over the month and year, so the day after a month's last day is day 1 of the
        // next month.
        tomorrowCal.add(Calendar.DAY_OF_MONTH, 1)
        val tomorrowYear = tomorrowCal.get(Calendar.YEAR)
        val tomorrowMonth = tomorrowCal.get(Calendar.MONTH) + 1
        val tomorrowDay = tomorrowCal.get(Calendar.DAY_OF_MONTH)
        
        // Today is checked before tomorrow. Any other date is shown unpadded, e.g. month 3, day 7
        // gives "3-7".
        val text = when {
            // 今天：只显示“今天”
            (year == todayYear && month == todayMonth && day == todayDay) -> "今天"
            // 明天：只显示“明天”
            (year == tomorrowYear && month == tomorrowMonth && day == tomorrowDay) -> "明天"
            // 其它日期：显示“M-D”
            else -> "$month-$day"
        }
        binding.tvEmptyTodayLabel.text = text
    }
    
    /**
     * 显示添加日记对话框
     */
    private fun showAddDiaryDialog() {
        // Returns without a dialog if the fragment is not attached.
        val ctx = context ?: return
        
        val dialog = Dialog(ctx, R.style.CenteredDialog)
        val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_add_diary, null)
        dialog.setContentView(view)
        // Unlike the permission dialog, this one closes on an outside touch.
        dialog.setCanceledOnTouchOutside(true)
        
        // 设置对话框窗口属性
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f)  // 背景变暗50%
        }
        
        // 关闭按钮点击事件
        view.findViewById<View>(R.id.ivDialogClose)?.setOnClickListener {
            dialog.dismiss()
        }
        
        // 状态1
        view.findViewById<View>(R.id.itemState1)?.setOnClickListener {
            // Each state item dismisses the dialog first and reads context again, because the
            // fragment may have been detached since the dialog opened. It then starts
            // NewDiaryActivity with state 1–4 under request code 1001, which onActivityResult
            // watches.
            dialog.dismiss()
            val ctx = context ?: return@setOnClickListener
            val intent = Intent(ctx, NewDiaryActivity::class.java)
            intent.putExtra("state", 1)
            startActivityForResult(intent, 1001)
        }
        
        // 状态2
        view.findViewById<View>(R.id.itemState2)?.setOnClickListener {
            dialog.dismiss()
            val ctx = context ?: return@setOnClickListener
            val intent = Intent(ctx, NewDiaryActivity::class.java)
            intent.putExtra("state", 2)
            startActivityForResult(intent, 1001)
        }
        
        // 状态3
        view.findViewById<View>(R.id.itemState3)?.setOnClickListener {
            dialog.dismiss()
            val ctx = context ?: return@setOnClickListener
            val intent = Intent(ctx, NewDiaryActivity::class.java)
            intent.putExtra("state", 3)
            startActivityForResult(intent, 1001)
        }
        
        // 状态4
        view.findViewById<View>(R.id.itemState4)?.setOnClickListener {
            dialog.dismiss()
            val ctx = context ?: return@setOnClickListener
            val intent = Intent(ctx, NewDiaryActivity::class.java)
            intent.putExtra("state", 4)
            startActivityForResult(intent, 1001)
        }
        
        dialog.show()
    }
    
    /**
     * 加载今天的日记
     */
    private fun loadTodayDiaries() {
        // This does not change reloadDiaries, which starts out as this same function until a day
        // or month is chosen.
        diaryJob?.cancel()
        diaryJob = lifecycleScope.launch {
            diaryManager.getTodayDiaries().collect(TodayDiariesCollector(this@HomeFragment))
        }
    }
    
    /**
     * 加载指定月份的日记
     */
    internal fun loadDiariesForMonth(year: Int, month: Int) {
        // Month 4 runs from day 01 to day 30, so the range is year-04-01 to year-04-30; February's
        // end follows leap years through getActualMaximum.
        val startDate = String.format("%04d-%02d-01", year, month)
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence month - 1. Day 1 keeps the set from overflowing
        // into the next month before the maximum is read.
        calendar.set(year, month - 1, 1)
        val endDate = String.format("%04d-%02d-%02d", year, month, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))

        // Stored before the query starts, so a diary saved in NewDiaryActivity reloads this month
        // and not today.
        reloadDiaries = { loadDiariesForMonth(year, month) }
        diaryJob?.cancel()
        diaryJob = lifecycleScope.launch {
            diaryManager.getDiariesByDateRange(startDate, endDate).collect(MonthDiariesCollector(this@HomeFragment))
        }
    }
    
    /**
     * 加载指定日期的日记
     */
    private fun loadDiariesForDate(date: String) {
        // Captures the date string, so a later reload queries the same day.
        reloadDiaries = { loadDiariesForDate(date) }
        diaryJob?.cancel()
        diaryJob = lifecycleScope.launch {
            diaryManager.getDiariesByDate(date).collect(DateDiariesCollector(this@HomeFragment))
        }
    }
    
    /**
     * 更新日记显示
     */
    internal fun updateDiaryDisplay(diaries: List<Diary>) {
        // On an empty list the adapter keeps its old items; they are only hidden behind the empty
        // layout.
        if (diaries.isNotEmpty()) {
            // 有日记时显示列表
            Log.i("updateDiaryDisplay","updateDiaryDisplay diaries.size: ${diaries.size}")
            binding.rvDiary.visibility = View.VISIBLE
            binding.layoutDiaryEmpty.visibility = View.GONE
            diaryAdapter.updateData(diaries)
        } else {
            // 无日记时显示空状态
            binding.rvDiary.visibility = View.GONE
            binding.layoutDiaryEmpty.visibility = View.VISIBLE
        }
    }
    
    override fun onNetworkDisconnected() {
        // Counting stops when the network drops; onNetworkConnected restarts it.
        stepCounterService.stopStepCounting()
    }

    override fun onNetworkConnected() {
        // 有权限时重新开始计步
        if (PermissionUtils.hasStepPermission(requireContext())) {
            // startStepCounting also relaunches the step collector, replacing the previous one.
            startStepCounting()
        }
    }
    
    override fun loadData() {
        // 记录首页访问并加载Banner
        XzyAd.adEvent(requireActivity(), "home", "home")
        // The banner is handed binding.adContent as its container.
        XzyAd.adEvent(requireActivity(), "banner", "banner_home", binding.adContent)
    }
    
    override fun onDestroy() {
        // The service is cleaned up after the base class's onDestroy, once the fragment's
        // coroutines are cancelled with its lifecycle.
        super.onDestroy()
        // 清理计步器服务
        stepCounterService.cleanup()
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 当从NewDiaryActivity返回时，刷新当前显示的日记列表
        if (requestCode == 1001 && resultCode == android.app.Activity.RESULT_OK) {
            // Reruns whichever query was last chosen: today, a day or a month. Cancelled or failed
            // returns change nothing.
            reloadDiaries()
        }
    }

    /**
     * 年月选择器：使用BottomSheetDialog弹出。
     * 年范围：2022 - 当前年；月范围：1 - 12。
     */
    private fun showYearMonthPicker(onSelected: (year: Int, month: Int) -> Unit) {
        val ctx = context ?: return
        val dialog = BottomSheetDialog(ctx)
        val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_year_month_picker, null)
        dialog.setContentView(view)
        
        // 设置背景透明
        (view.parent as? View)?.setBackgroundColor(android.graphics.Color.TRANSPARENT)

        val now = Calendar.getInstance()
        // These locals hold today's year and month and shadow the fields of the same names, which
        // hold the displayed month.
        val currentYear = now.get(Calendar.YEAR)
        val currentMonth = now.get(Calendar.MONTH) + 1

        val npYear = view.findViewById<NumberPicker>(R.id.npYear)
        val npMonth = view.findViewById<NumberPicker>(R.id.npMonth)

        // 根据当前显示的年月设置初值，解析失败时使用当前年月
        val cur = binding.tvDiaryMonth.text?.toString()?.trim()
        // Starts the wheels on the displayed month. Text without a dash, or a part that is not a
        // number, falls back to today's year and month.
        val (initYear, initMonth) = try {
            if (!cur.isNullOrEmpty() && cur.contains("-")) {
                val parts = cur.split("-")
                // Values are clamped, so "2021-13" opens at 2022 and 12. Text such as "abc-05"
                // throws NumberFormatException and lands in the catch.
                parts[0].toInt().coerceIn(2022, currentYear) to parts[1].toInt().coerceIn(1, 12)
            } else currentYear to currentMonth
        } catch (_: Exception) {
            currentYear to currentMonth
        }

        // 批量配置选择器
        npYear.apply {
            // Years run from 2022 to the current year without wrapping. Months wrap from 12 to 1,
            // and their range does not depend on the chosen year.
            minValue = 2022
            maxValue = currentYear
            value = initYear
            wrapSelectorWheel = false
        }
        npMonth.apply {
            minValue = 1
            maxValue = 12
            value = initMonth
            wrapSelectorWheel = true
        }

        // 取消/确定
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            // The callback gets the wheel values before the sheet closes.
            onSelected(npYear.value, npMonth.value)
            dialog.dismiss()
        }

        dialog.show()
    }
    
    /**
     * 根据步数计算低碳得分
     */
    private fun calculateGreenScore(steps: Int): Int {
        // The bands are half-open: 4999 gives 0, 5000 gives 1, 7999 gives 1, and 10000 or more
        // gives 3. Negative counts give 0.
        return when {
            steps < 5000 -> 0
            steps < 8000 -> 1
            steps < 10000 -> 2
            else -> 3
        }
    }
    
}
