/*
 * Shows one fitness routine as a swipeable sequence of step images, with a step counter, a
 * progress row and two ways to save. initViewData reads the title and type extras, looks up the
 * routine's FitnessData, builds the pager and progress grid, and then loads the latest stored
 * record so its completedSteps becomes progress. The pager, the previous and next buttons and
 * updateStepDisplay all share currentStep, which is one-based while pager positions are
 * zero-based. Completing a goal writes currentStep to the fitness record table. The record dialog
 * validates sets and reps and saves them with a date chosen from a bottom wheel picker.
 */
package com.lorreria.bubutong.activity.fitness

import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.quarelin.util.base.BaseActivity
import com.lorreria.adsdk.XzyAd
import com.lorreria.bubutong.R
import com.lorreria.bubutong.adapter.FitnessImageAdapter
import com.lorreria.bubutong.adapter.ProgressStepAdapter
import com.lorreria.bubutong.common.CommonListViewModel
import com.lorreria.bubutong.data.FitnessData
import com.lorreria.bubutong.data.FitnessStep
import com.lorreria.bubutong.data.getFitnessDataByType
import com.lorreria.bubutong.databinding.ActivityFitnessBinding
import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.repository.FitnessExerciseRecordRepository
import com.lorreria.bubutong.db.repository.FitnessRecordRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FitnessActivity : BaseActivity<ActivityFitnessBinding, CommonListViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_fitness

    /**
     * One-based index of the shown step, from 1 to fitnessData.totalSteps; pager position p maps
     * to step p + 1.
     */
    var currentStep = 1

    private lateinit var fitnessTitle: String
    private lateinit var fitnessType: String
    /**
     * Set from the type extra in initViewData before setupViews runs, because the progress grid
     * needs totalSteps for its span count.
     */
    private lateinit var fitnessData: FitnessData
    private lateinit var stepAdapter: FitnessImageAdapter
    private lateinit var progressAdapter: ProgressStepAdapter
    private lateinit var database: AppDatabase
    private lateinit var fitnessRecordRepository: FitnessRecordRepository
    private lateinit var fitnessExerciseRecordRepository: FitnessExerciseRecordRepository

    // Activity.setProgress(int) already exists: the setter gets its own JVM name
    @set:JvmName("setFitnessProgress")
    var progress = 0
    /**
     * Order matters here. The repositories and fitnessData are set before setupViews reads
     * totalSteps, and setupViews creates both adapters before initFitnessData feeds them steps and
     * totals. Missing extras fall back to a default title and the pushup type.
     */
    override fun initViewData() {
        fitnessTitle = intent.getStringExtra("title") ?: "健身项目"
        fitnessType = intent.getStringExtra("type") ?: "pushup"
        database = AppDatabase.getInstance(this)
        fitnessRecordRepository = FitnessRecordRepository(database.fitnessRecordDao())
        fitnessExerciseRecordRepository =
            FitnessExerciseRecordRepository(database.fitnessExerciseRecordDao())
        fitnessData = getFitnessDataByType(fitnessType)
        setupViews()
        initFitnessData(fitnessType)
        XzyAd.adEvent(this, "other", "other_fitness")
        XzyAd.adEvent(this, "banner", "banner_fitness", binding.adContent)

    }

    //初始控件
    private fun setupViews() {
        binding.tvTitle.text = fitnessTitle
        setupViewPager()
        setupProgressRecyclerView()
        binding.ivBack.setOnClickListener { finish() }
        binding.ivPrev.setOnClickListener { previousStep() }
        binding.ivNext.setOnClickListener { nextStep() }
        binding.btnGoalComplete.setOnClickListener { completeGoal() }
        binding.btnRecordProgress.setOnClickListener { showRecordProgressDialog() }
    }

    private fun setupViewPager() {
        // Starts empty; initFitnessData fills it through updateViewPager once the steps are known.
        stepAdapter = FitnessImageAdapter(emptyList())
        binding.viewPager.adapter = stepAdapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Both swipes and programmatic currentItem changes land here, which keeps
                // currentStep matched to the visible page; position 0 becomes step 1.
                currentStep = position + 1
                updateStepDisplay()
            }
        })
    }

    private fun setupProgressRecyclerView() {
        progressAdapter = ProgressStepAdapter()
        // The span count equals totalSteps, so a routine with 5 steps gets 5 columns and up to 5
        // progress items share one row.
        val layoutManager = GridLayoutManager(this, fitnessData.totalSteps)
        binding.recyclerViewProgress.layoutManager = layoutManager
        binding.recyclerViewProgress.adapter = progressAdapter
    }

    private fun initFitnessData(type: String) {
        // Resets the viewed step to the first one; stored history is tracked separately in
        // progress, not in currentStep.
        currentStep = 1
        updateStepDisplay()
        updateViewPager(fitnessData.steps)
        progressAdapter.updateTotalSteps(fitnessData.totalSteps)

        // 加载历史进度
        loadHistoricalProgress(type)
    }

   //加载本地历史记录
    private fun loadHistoricalProgress(fitnessType: String) {
        // Runs the query off the main thread; progress is written here and then read on the UI
        // thread inside runOnUiThread. lifecycleScope cancels the query when the screen is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val latestRecord =
                    fitnessRecordRepository.getLatestFitnessRecordByType(fitnessType)
                // When there is no stored record, progress stays at 0 and the display is not
                // touched.
                if (latestRecord != null) {
                    progress = latestRecord.completedSteps
                    runOnUiThread {
                        updateProgressDisplay()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateStepDisplay() {

        val totalSteps = fitnessData.totalSteps


        binding.tvStepCurrent.text = "第${currentStep}式"
        binding.tvStepTotal.text = "/${totalSteps}"


        // 更新动作描述
        if (currentStep <= fitnessData.steps.size) {
            val currentFitnessStep = fitnessData.steps[currentStep - 1]
            binding.tvExerciseName.text = currentFitnessStep.stepName

        }
    }

    private fun updateViewPager(steps: List<FitnessStep>) {
        // Skips the update if setupViewPager has not yet created the adapter.
        if (::stepAdapter.isInitialized) {
            stepAdapter.updateSteps(steps)
        }
    }

    /**
     * Pushes the shared progress count to both adapters. After a stored record loads, it is called
     * on the main thread.
     */
    fun updateProgressDisplay() {
        if (::progressAdapter.isInitialized) {
            progressAdapter.updateProgress(progress)
        }
        stepAdapter.updateProgress(progress)
        Log.i("FitnessActivity", "进度更新为 $progress")
    }

    private fun previousStep() {
        if (currentStep > 1) {
            currentStep--
            updateStepDisplay()
            // Moving the pager also fires onPageSelected, which sets the same currentStep again
            // and redraws the labels.
            binding.viewPager.currentItem = currentStep - 1
        }
    }

    fun nextStep() {
        val totalSteps = fitnessData.totalSteps
        // Stops at the last step, so with totalSteps 5 a press while on step 5 does nothing.
        if (currentStep < totalSteps) {
            currentStep++
            updateStepDisplay()
            binding.viewPager.currentItem = currentStep - 1
        }
    }

    private fun recordProgress() {
        // Adds one completed step and refreshes both adapters.
        progress++
        updateProgressDisplay()
    }

    //目标完成
    private fun completeGoal() {
        // The lookup and the save run in an IO coroutine, and each outcome is handed back through
        // the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val latestRecord =
                    fitnessRecordRepository.getLatestFitnessRecordByType(fitnessType)
                // Saving is skipped when the stored record already reaches this step. A stored 3
                // stops here when currentStep is 2 or 3, while currentStep 4 is saved.
                if (latestRecord != null && latestRecord.completedSteps >= currentStep) {
                    withContext(Dispatchers.Main, GoalAlreadyCompletedNotice(this@FitnessActivity))
                    Log.i("FitnessActivity", "该目标已完成")
                    return@launch
                }
                // Stores currentStep as the completed count, together with the routine title and
                // its step total.
                fitnessRecordRepository.saveFitnessProgress(
                    fitnessType,
                    fitnessData.title,
                    currentStep,
                    fitnessData.totalSteps
                )
                withContext(Dispatchers.Main, GoalCompletedAction(this@FitnessActivity))
                Log.i("FitnessActivity", "进度已保存到数据库")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //记录进度弹窗
    private fun showRecordProgressDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_record_progress, null)
        val dialog = Dialog(this, R.style.DialogStyle)
        dialog.setContentView(dialogView)

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // Sized from the screen: on a 1080 by 2400 display the dialog is 864 by 1440 pixels.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.8).toInt(),
            (resources.displayMetrics.heightPixels * 0.6).toInt()
        )

        // Uses the current step's name, or the routine title when currentStep lies beyond the step
        // list.
        val exerciseName = if (currentStep <= fitnessData.steps.size) {
            fitnessData.steps[currentStep - 1].stepName
        } else {
            fitnessData.title
        }

        // 设置关闭按钮
        val btnClose = dialogView.findViewById<ImageView>(R.id.btnClose)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        // 设置运动名字
        val tvExerciseName = dialogView.findViewById<TextView>(R.id.tvExerciseName)
        tvExerciseName.text = exerciseName

        // 设置日期（默认当前日期）
        val tvDate = dialogView.findViewById<TextView>(R.id.tvDate)
        val currentDate = getCurrentDate()
        tvDate.text = currentDate

        // 设置日期选择点击
        tvDate.setOnClickListener {
            showDatePickerDialog(tvDate)
        }

        // 设置录入按钮
        val btnConfirm = dialogView.findViewById<View>(R.id.btnConfirm)
        val etSets = dialogView.findViewById<android.widget.EditText>(R.id.etSets)
        val etReps = dialogView.findViewById<android.widget.EditText>(R.id.etReps)

        btnConfirm.setOnClickListener {
            val setsStr = etSets.text.toString().trim()
            val repsStr = etReps.text.toString().trim()


            // Checks run in order and stop at the first failure, each with its own toast: empty
            // sets, empty reps, then non-numeric or non-positive values. Both "abc" and "0" get
            // the invalid message.
            if (android.text.TextUtils.isEmpty(setsStr)) {
                Toast.makeText(this, "请输入组数", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (android.text.TextUtils.isEmpty(repsStr)) {
                Toast.makeText(this, "请输入每组个数", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val sets = setsStr.toIntOrNull()
            val reps = repsStr.toIntOrNull()

            if (sets == null || sets <= 0) {
                Toast.makeText(this, "请输入有效的组数", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (reps == null || reps <= 0) {
                Toast.makeText(this, "请输入有效的每组个数", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The date text is either today's date from getCurrentDate or a picker choice. Both
            // use the yyyy/MM/dd shape, for example 2024/03/05.
            val date = tvDate.text.toString()

            // 保存运动记录
            saveExerciseRecord(exerciseName, sets, reps, date)

            // The dialog closes right after the save starts; the result is handled later by the
            // coroutine in saveExerciseRecord.
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * 保存运动记录到数据库
     */
    private fun saveExerciseRecord(exerciseName: String, sets: Int, reps: Int, date: String) {
        // Inserts off the main thread. The returned recordId goes to ExerciseRecordSavedNotice on
        // the main dispatcher, and any exception routes to ExerciseRecordSaveFailedNotice there
        // instead.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val recordId = fitnessExerciseRecordRepository
                    .saveExerciseRecord(exerciseName, sets, reps, date)

                withContext(
                    Dispatchers.Main,
                    ExerciseRecordSavedNotice(this@FitnessActivity, recordId)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main, ExerciseRecordSaveFailedNotice(this@FitnessActivity))
            }
        }
    }

    /**
     * 获取当前日期字符串
     */
    private fun getCurrentDate(): String {
        // Creates a new formatter on each call. Its pattern matches the zero-padded text written
        // by the date picker's confirm button.
        val sdf = java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.getDefault())
        return sdf.format(java.util.Date())
    }

    /**
     * 显示日期选择对话框
     */
    private fun showDatePickerDialog(tvDate: TextView) {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_date_picker, null)

        val dialog = Dialog(this, R.style.DialogStyle)
        dialog.setContentView(dialogView)

        // 设置弹窗支持点击外部关闭
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // 设置弹窗位置在底部
        dialog.window?.setGravity(android.view.Gravity.BOTTOM)
        // Full width and content height, anchored at the bottom by the gravity set just above.
        dialog.window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )

        // 获取当前日期
        val calendar = java.util.Calendar.getInstance()
        val currentYear = calendar.get(java.util.Calendar.YEAR)
        // Calendar months are zero-based, so January is 0. The wheel shows 1 to 12, which is why
        // one is added here and subtracted again when MONTH is set in the listeners.
        val currentMonth = calendar.get(java.util.Calendar.MONTH) + 1
        val currentDay = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        // 获取滚轮选择器
        val npYear = dialogView.findViewById<android.widget.NumberPicker>(R.id.npYear)
        val npMonth = dialogView.findViewById<android.widget.NumberPicker>(R.id.npMonth)
        val npDay = dialogView.findViewById<android.widget.NumberPicker>(R.id.npDay)

        // 设置年份范围
        npYear.minValue = 2020
        npYear.maxValue = 2030
        npYear.value = currentYear

        // 设置月份
        npMonth.minValue = 1
        npMonth.maxValue = 12
        npMonth.value = currentMonth

        // 设置天数
        val daysInMonth = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        npDay.minValue = 1
        npDay.maxValue = daysInMonth
        npDay.value = currentDay

        // 监听月份变化，更新天数
        npMonth.setOnValueChangedListener { _, _, newValue ->
            val tempCalendar = java.util.Calendar.getInstance()
            // 先定在1号，免得今天的29-31号把短月份滚到下个月
            tempCalendar.set(java.util.Calendar.DAY_OF_MONTH, 1)
            tempCalendar.set(java.util.Calendar.YEAR, npYear.value)
            tempCalendar.set(java.util.Calendar.MONTH, newValue - 1)
            // For year 2023 and newValue 2 this gives 28, so a selected day of 31 is pulled down
            // to 28.
            val newDaysInMonth = tempCalendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)

            npDay.maxValue = newDaysInMonth
            if (npDay.value > newDaysInMonth) {
                npDay.value = newDaysInMonth
            }
        }

        // 监听年份变化，更新天数
        npYear.setOnValueChangedListener { _, _, newValue ->
            val tempCalendar = java.util.Calendar.getInstance()
            // 先定在1号，免得今天的29-31号把短月份滚到下个月
            tempCalendar.set(java.util.Calendar.DAY_OF_MONTH, 1)
            tempCalendar.set(java.util.Calendar.YEAR, newValue)
            tempCalendar.set(java.util.Calendar.MONTH, npMonth.value - 1)
            // Recomputed because leap years change February: with month 2, switching to 2024
            // allows 29 days and switching to 2023 caps the wheel at 28.
            val newDaysInMonth = tempCalendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)

            npDay.maxValue = newDaysInMonth
            if (npDay.value > newDaysInMonth) {
                npDay.value = newDaysInMonth
            }
        }

        // 设置取消按钮
        val btnCancel = dialogView.findViewById<TextView>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // 设置确定按钮
        val btnConfirm = dialogView.findViewById<TextView>(R.id.btnConfirm)
        btnConfirm.setOnClickListener {
            val selectedDate =
                String.format("%04d/%02d/%02d", npYear.value, npMonth.value, npDay.value)
            tvDate.text = selectedDate
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onNetworkConnected() {

    }

    override fun onNetworkDisconnected() {

    }

    override fun getViewModelId(): Int {
        return 0
    }
}
