/*
 * Drives a home screen built from Room data: it collects the points, check-in and goal tables into
 * views and adapters, and writes to the database when the user checks in, starts a goal or a
 * countdown ends. Every collector is tied to the view's lifecycle, while writes run in coroutines
 * started from taps and callbacks in the fragment's scope. Two mutexes order the writes that can
 * race: one serialises check-ins, the other is shared by the countdown callback and a 30-second
 * status loop that both complete goals. initViewData must run first, since every other method uses
 * the database, adapters and countdown manager it sets.
 */
package com.lorreria.bubutong.fragment

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.withTransaction
import com.quarelin.util.base.BaseFragment
import com.lorreria.adsdk.XzyAd
import com.lorreria.bubutong.R
import com.lorreria.bubutong.activity.water.WaterRecordActivity
import com.lorreria.bubutong.adapter.CheckInAdapter
import com.lorreria.bubutong.adapter.CheckInItem
import com.lorreria.bubutong.adapter.GoalAdapter
import com.lorreria.bubutong.common.CommonListViewModel
import com.lorreria.bubutong.data.GoalData
import com.lorreria.bubutong.data.GoalStatus
import com.lorreria.bubutong.databinding.FragmentPrimaryBinding
import com.lorreria.bubutong.db.AppDatabase
import com.lorreria.bubutong.db.entity.CheckInEntity
import com.lorreria.bubutong.db.entity.GoalEntity
import com.lorreria.bubutong.db.entity.PointsEntity
import com.lorreria.bubutong.utils.CountdownCallback
import com.lorreria.bubutong.utils.CountdownManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PrimaryFragment : BaseFragment<FragmentPrimaryBinding, CommonListViewModel>() {

    /**
     * Set once in initViewData. It is internal, so other code in the module can reach it; reading
     * it before initViewData throws.
     */
    internal lateinit var database: AppDatabase
    private lateinit var checkInAdapter: CheckInAdapter
    internal lateinit var goalAdapter: GoalAdapter
    /**
     * Created in initViewData and released in onDestroyView. Its goalsFlow feeds the goal list,
     * and its callback reports a finished countdown.
     */
    internal lateinit var countdownManager: CountdownManager
    /**
     * Days are compared as yyyy-MM-dd strings, so any two times on the same local day give equal
     * strings. The formatter is shared, and it is only used from UI callbacks and lifecycleScope
     * coroutines, which run on the main thread.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /** The countdown's end and the status check both complete goals: one at a time, so each goal earns one point. */
    private val goalCompletionLock = Mutex()
    /** One check-in at a time: a second quick tap sees the first one's row and is refused. */
    private val checkInLock = Mutex()

    override fun getLayoutId() = R.layout.fragment_primary
    override fun getViewModelId(): Int = 0

    /**
     * Order matters here. The database and countdown manager come first because every init below
     * uses them, and each adapter must exist before its collector delivers data.
     */
    override fun initViewData() {
        database = AppDatabase.getInstance(requireContext())
        countdownManager = CountdownManager()

        // 设置倒计时回调
        countdownManager.setCountdownCallback(object :
            CountdownCallback {
            // The work runs in the fragment's scope rather than the view's. A countdown that ends
            // while the view is being torn down can still finish its database writes, until the
            // fragment itself is destroyed.
            override fun onCountdownFinished(goalId: Int, goalTitle: String) {
                lifecycleScope.launch {
                    countdownFinishedAction(goalId)
                }
            }
        })

        // 初始化星达人功能（先写初值：积分的第一次结果可能立即到达，不能再被初值盖掉）
        initStarUsers()

        // 初始化积分显示
        initPointsDisplay()

        // 初始化签到功能
        initCheckInRecyclerView()
        // Must follow initCheckInRecyclerView, because updateCheckInUI writes to checkInAdapter,
        // which would otherwise still be uninitialised.
        initDailyCheckIn()

        // 初始化目标功能
        initGoalsRecyclerView()

        // 初始化健康水功能
        initHealthWater()

        // 设置点击监听器
        setupClickListeners()

        // 设置签到点击
        binding.tvCheckInDays.setOnClickListener {
            // Once today's row exists, updateCheckInUI makes this view unclickable. A tap that
            // lands before that update is still refused by the date check in performCheckIn.
            performCheckIn(0)
        }
    }

    override fun loadData() {
        XzyAd.adEvent(requireActivity(), "first", "first_primary")
        XzyAd.adEvent(requireActivity(), "banner", "banner_primary", binding.adContent)
    }

    // ========== 积分相关功能 ==========
    private fun initPointsDisplay() {
        // 随视图启动的收集都绑定在视图的生命周期上，视图销毁即停止，重建时不会重复
        viewLifecycleOwner.lifecycleScope.launch {
            // Each value the points flow emits is passed to a PointsDisplayCollector built around
            // this fragment.
            database.pointsDao().getPointsData().collect(PointsDisplayCollector(this@PrimaryFragment))
        }
    }

    // ========== 签到相关功能 ==========
    private fun initCheckInRecyclerView() {
        checkInAdapter = CheckInAdapter()
        // Seven columns, so the seven items from generateCheckInItems fill exactly one row.
        binding.rvCheckIn.layoutManager = GridLayoutManager(context, 7)
        binding.rvCheckIn.adapter = checkInAdapter
    }

    private fun initDailyCheckIn() {
        viewLifecycleOwner.lifecycleScope.launch {
            database.checkInDao().getCheckInData().collect { checkInData ->
                updateCheckInUI(checkInData)
            }
        }
    }

    /**
     * Today's date decides the button. If the stored last check-in equals today, the button shows
     * the streak and is dimmed and unclickable; otherwise, including when no row exists, it offers
     * a check-in. A null row counts as a streak of 0. This runs for every emission of the check-in
     * flow, so each write refreshes both the button and the strip.
     */
    internal fun updateCheckInUI(checkInData: CheckInEntity?) {
        val today = dateFormat.format(Date())
        val consecutiveDays = checkInData?.consecutiveDays ?: 0

        if (checkInData?.lastCheckInDate == today) {
            binding.tvCheckInDays.text = "已连续签到${consecutiveDays}天"
            binding.tvCheckInDays.isClickable = false
            binding.tvCheckInDays.alpha = 0.6f
        } else {
            binding.tvCheckInDays.text = "签到"
            binding.tvCheckInDays.isClickable = true
            binding.tvCheckInDays.alpha = 1f
        }

        val checkInItems = generateCheckInItems(checkInData, today)
        checkInAdapter.updateData(checkInItems)
    }

    /**
     * Builds items for today and the six days after it, not for the past week. Only item 1 can be
     * today, and performCheckIn only stores the then-current date, so item 1 is the only one that
     * can be completed. It is either completed or marked as the point to tap. Example: last
     * check-in yesterday gives item 1 isToday and isPoint, and items 2 to 7 all false.
     */
    private fun generateCheckInItems(
        checkInData: CheckInEntity?,
        today: String
    ): List<CheckInItem> {
        val items = mutableListOf<CheckInItem>()
        val calendar = Calendar.getInstance()

        for (i in 1..7) {
            // Reset to now on every pass so the offset is i - 1 days from today. Adding to the
            // previous value instead would give offsets 0, 1, 3, 6 and so on.
            calendar.time = Date()
            calendar.add(Calendar.DAY_OF_YEAR, i - 1)
            val dateStr = dateFormat.format(calendar.time)

            val isToday = dateStr == today
            val isCompleted = checkInData?.lastCheckInDate == dateStr
            val isPoint = isToday && !isCompleted

            items.add(
                CheckInItem(
                    day = i,
                    isCompleted = isCompleted,
                    isPoint = isPoint,
                    isToday = isToday
                )
            )
        }

        return items
    }

    /**
     * The lock is held from the read to the write, so two fast taps run one after the other and
     * the second finds today's date already stored. The streak grows only when the stored date
     * plus one day equals today. Stored yesterday with 4 days gives 5; stored two days ago gives
     * 1; no row gives 1. Any exception is logged, and the lock is released in finally.
     */
    private fun performCheckIn(day: Int) {
        lifecycleScope.launch {
            checkInLock.lock()
            try {
                val today = dateFormat.format(Date())
                val currentData = database.checkInDao().getCheckInDataSync()

                if (currentData?.lastCheckInDate == today) {
                    Log.d("PrimaryFragment", "今天已经签到过了")
                    // Returning here still passes through finally, so the lock is released.
                    return@launch
                }

                val newCheckIn = if (currentData == null) {
                    CheckInEntity(
                        lastCheckInDate = today,
                        consecutiveDays = 1
                    )
                } else {
                    val calendar = Calendar.getInstance()
                    calendar.time = dateFormat.parse(currentData.lastCheckInDate) ?: Date()
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                    val nextDay = dateFormat.format(calendar.time)
                    val newConsecutiveDays = if (nextDay == today) {
                        currentData.consecutiveDays + 1
                    } else {
                        1
                    }

                    currentData.copy(
                        lastCheckInDate = today,
                        consecutiveDays = newConsecutiveDays
                    )
                }

                database.checkInDao().insertOrUpdateCheckIn(newCheckIn)
                // The point is added in its own coroutine. This call returns before the point is
                // written, and the check-in lock does not cover that write.
                updatePointsAfterCheckIn()

                Log.d("PrimaryFragment", "签到成功，连续签到${newCheckIn.consecutiveDays}天")
            } catch (e: Exception) {
                Log.e("PrimaryFragment", "签到失败", e)
            } finally {
                checkInLock.unlock()
            }
        }
    }

    /**
     * Launched in the fragment scope and not awaited by callers. With no points row, a first row
     * is created holding 1 point; otherwise the stored total goes up by one, so 20 becomes 21. A
     * failure is logged and not rethrown.
     */
    internal fun updatePointsAfterCheckIn() {
        lifecycleScope.launch {
            try {
                // 读和写在同一事务里，同时加的积分不会互相覆盖
                database.withTransaction {
                    val current = database.pointsDao().getPointsDataSync()
                    val newPoints =
                        current?.copy(points = current.points + 1) ?: PointsEntity(points = 1)
                    database.pointsDao().insertOrUpdatePoints(newPoints)
                    Log.d("PrimaryFragment", "积分更新成功，当前积分: ${newPoints.points}")
                }
            } catch (e: Exception) {
                Log.e("PrimaryFragment", "积分更新失败", e)
            }
        }
    }

    // ========== 目标相关功能 ==========
    private fun initGoalsRecyclerView() {
        // Starts empty and is filled by the database collector and the countdown manager's flow.
        // Item taps go to onGoalClicked.
        goalAdapter = GoalAdapter(emptyList()) { goal ->
            onGoalClicked(goal)
        }

        binding.rvGoals.layoutManager = LinearLayoutManager(context)
        binding.rvGoals.adapter = goalAdapter

        // 初始化基础目标数据
        initGoalsData()

        // 监听倒计时变化
        viewLifecycleOwner.lifecycleScope.launch {
            // Both this flow and the database collector in initGoalsData call
            // goalAdapter.updateData, so the list shown is whichever of the two emitted last.
            countdownManager.goalsFlow.collect { goals ->
                goalAdapter.updateData(goals)
            }
        }

        // 启动目标状态检查
        startGoalStatusChecker()

        // 每日重置检查
        checkDailyReset()
    }

    /**
     * Collects the goal table for the life of the view. An empty table is filled with the default
     * goals. Otherwise each emission is mapped for the adapter and also handed to the countdown
     * manager, so later changes, such as a start time written by startGoalExercise, reach it
     * whenever the flow re-emits. An exception ends the collection and is only logged.
     */
    private fun initGoalsData() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // 尝试从数据库获取目标
                database.goalDao().getAllGoals().collect { goalsData ->
                    if (goalsData.isEmpty()) {
                        createDefaultGoals()
                    } else {
                        val adapterGoals = goalsData.map { it.toAdapterGoalData() }
                        goalAdapter.updateData(adapterGoals)
                        // 将数据库目标加载到倒计时管理器
                        countdownManager.loadGoalsFromDatabase(goalsData)
                    }
                }
            } catch (e: Exception) {
                Log.e("PrimaryFragment", "初始化目标数据失败", e)
            }
        }
    }

    /**
     * Writes four goals with fixed ids 1 to 4, none completed and none started, using one DAO call
     * each. It then calls initGoalsData, which launches another collection of the goal table.
     */
    internal suspend fun createDefaultGoals() {
        val defaultGoals = listOf(
            GoalEntity(1, "控血压散步法", isCompleted = false, startDateTime = null),
            GoalEntity(2, "助眠散步道", isCompleted = false, startDateTime = null),
            GoalEntity(3, "饭后消化走", isCompleted = false, startDateTime = null),
            GoalEntity(4, "护膝盖慢走", isCompleted = false, startDateTime = null)
        )

        defaultGoals.forEach { goal ->
            database.goalDao().insertOrUpdateGoal(goal)
        }
        initGoalsData()
    }

    /**
     * Loops every 30 seconds until the view's scope is cancelled. The first step holds
     * goalCompletionLock, so it cannot interleave with countdownFinishedAction. The second step
     * reads the table again, after the first step's writes. For each completed goal outside its
     * daily cycle whose remaining seconds are zero or below, it sets the cycle flag back; a null
     * remaining time is left alone. An exception skips the rest of that pass.
     */
    private fun startGoalStatusChecker() {
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                try {
                    // 十分钟已到而未完成的目标（含应用关闭期间结束的）记为完成并加一颗星
                    goalCompletionLock.withLock {
                        GoalStatusCheckCollector(this@PrimaryFragment).emit(database.goalDao().getAllGoals().first())
                    }
                    database.goalDao().getAllGoals().first().let { goalsData ->
                        goalsData.forEach { goal ->
                            if (goal.isCompleted && !goal.isInDailyCycle) {
                                val remainingSeconds = database.goalDao().getRemainingSeconds(goal.id)
                                if (remainingSeconds != null && remainingSeconds <= 0) {
                                    database.goalDao().updateGoalCycle(goal.id, true)
                                    Log.d("PrimaryFragment", "目标 ${goal.title} 24小时周期结束，重新就绪")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("PrimaryFragment", "检查目标状态失败", e)
                }

                // A goal whose time has run out is noticed at most about 30 seconds later, plus
                // the time a pass takes.
                delay(30 * 1000) // 30秒检查一次
            }
        }
    }

    /**
     * Runs once per view creation, not at midnight, so a screen left open past midnight is only
     * reset when its view is created again. With no stored date, as on first run, null differs
     * from today and the reset runs. The date is saved only after resetDailyCompletion returns, so
     * a failed reset is tried again next time.
     */
    private fun checkDailyReset() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val today = dateFormat.format(Date())
                val lastResetDate = getLastResetDate()

                if (lastResetDate != today) {
                    database.goalDao().resetDailyCompletion()
                    saveLastResetDate(today)
                    Log.d("PrimaryFragment", "每日重置完成")
                }
            } catch (e: Exception) {
                Log.e("PrimaryFragment", "每日重置检查失败", e)
            }
        }
    }

    private fun getLastResetDate(): String? {
        // Both preference helpers use the goal_prefs file and the last_reset_date key. They must
        // match for checkDailyReset to see its own record.
        val prefs = requireContext().getSharedPreferences("goal_prefs", android.content.Context.MODE_PRIVATE)
        return prefs.getString("last_reset_date", null)
    }

    private fun saveLastResetDate(date: String) {
        val prefs = requireContext().getSharedPreferences("goal_prefs", android.content.Context.MODE_PRIVATE)
        // apply writes to disk in the background, but the next getString sees the new value at
        // once.
        prefs.edit().putString("last_reset_date", date).apply()
    }

    /**
     * Only a goal in the ACTION state can be started. Taps on running or finished goals are only
     * logged.
     */
    private fun onGoalClicked(goal: GoalData) {
        Log.d("PrimaryFragment", "点击目标: ${goal.title}")
        when (goal.status) {
            GoalStatus.ACTION -> {
                checkAndStartGoal(goal.id)
            }
            GoalStatus.IN_PROGRESS -> {
                Log.d("PrimaryFragment", "目标正在进行中")
            }
            GoalStatus.COMPLETED -> {
                Log.d("PrimaryFragment", "目标已完成")
            }
        }
    }

    private fun  checkAndStartGoal(goalId: Int) {
        try {
            // The adapter is asked, not the database.
            val hasOngoing = goalAdapter.hasOngoingGoals()
            if (hasOngoing) {
                showToast("有其它目标在进行中")
                Log.d("PrimaryFragment", "有其它目标在进行中，无法开始新目标")
            } else {
                // The ad event fires only when a goal is actually being started.
                XzyAd.adEvent(requireActivity(), "click", "click_primary")
                startGoalExercise(goalId)
            }
        } catch (e: Exception) {
            Log.e("PrimaryFragment", "检查目标状态失败", e)
        }
    }

    /**
     * Stores the current time as the goal's start, with false as the third argument. Nothing here
     * touches the countdown manager directly; it receives goals only through loadGoalsFromDatabase
     * in initGoalsData.
     */
    private fun startGoalExercise(goalId: Int) {
        lifecycleScope.launch {
            try {
                val startTime = Date()
                database.goalDao().updateGoalStartTime(goalId, startTime, false)
                Log.d("PrimaryFragment", "开始运动，目标ID: $goalId")
            } catch (e: Exception) {
                Log.e("PrimaryFragment", "开始运动失败", e)
            }
        }
    }

    // ========== 星达人功能 ==========
    private fun initStarUsers() {
        // Starting text, shown until points arrive. The thresholds 1, 21 and 90 match
        // updateStarProgress.
        binding.tvStar1Title.text = "坚持之星"
        binding.tvStar1Progress.text = "0/1"
        binding.tvStar2Title.text = "稳健之星"
        binding.tvStar2Progress.text = "0/21"
        binding.tvStar3Title.text = "家庭陪伴之星"
        binding.tvStar3Progress.text = "0/90"
    }

    /**
     * Each star shows the points capped at its threshold. For example, 30 points gives 1/1, 21/21
     * and 30/90, and 0 points gives the starting text.
     */
    internal fun updateStarProgress(currentPoints: Int) {
        binding.tvStar1Progress.text = "${minOf(currentPoints, 1)}/1"
        binding.tvStar2Progress.text = "${minOf(currentPoints, 21)}/21"
        binding.tvStar3Progress.text = "${minOf(currentPoints, 90)}/90"
    }

    /**
     * Only logs the star's name.
     */
    private fun onStarClicked(starName: String) {
        Log.d("PrimaryFragment", "点击星达人: $starName")
    }

    // ========== 健康水功能 ==========
    private fun initHealthWater() {
        binding.tvWaterTitle.text = "「规律饮水 守候健康」"
        binding.btnRecordWater.text = "记录喝水量"
    }

    private fun onRecordWaterClicked() {
        Log.d("PrimaryFragment", "点击记录喝水量")
        val intent = Intent(requireContext(), WaterRecordActivity::class.java)
        startActivity(intent)
    }

    // ========== 通用功能 ==========
    private fun setupClickListeners() {
        binding.layoutStar1.setOnClickListener {
            onStarClicked("坚持之星")
        }
        binding.layoutStar2.setOnClickListener {
            onStarClicked("稳健之星")
        }
        binding.layoutStar3.setOnClickListener {
            onStarClicked("家庭陪伴之星")
        }
        // The card and its button both open the water record screen.
        binding.llWaterCard.setOnClickListener {
            onRecordWaterClicked()
        }
        binding.btnRecordWater.setOnClickListener {
            onRecordWaterClicked()
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onNetworkConnected() {}
    override fun onNetworkDisconnected() {}

    /**
     * The view-scoped collectors and the status loop stop with the view by themselves, but the
     * countdown manager is a plain object, so it is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 清理资源
        countdownManager.cleanup()
    }

    /**
     * Holds goalCompletionLock for the whole action, so the goal is read only after any
     * status-check pass in progress has finished its writes. A goal id no longer in the table does
     * nothing, not even the toast. If the goal exists, the cycle flag is set whether or not it was
     * already completed. For example, if the status loop completes goal 2 and then its countdown
     * ends, isCompleted is already true and GoalCompletionUpdater is skipped.
     */
    private suspend fun countdownFinishedAction(goalId: Int) = goalCompletionLock.withLock {
        // 1. 获取目标信息
        val goal = database.goalDao().getGoalById(goalId)

        if (goal != null) {
            // 2. 提示用户
            showCountdownFinishedToast()

            // 3. 更新目标状态
            database.goalDao().updateGoalCycle(goalId, true)
            // 状态检查已记为完成的目标不再加星
            if (!goal.isCompleted) GoalCompletionUpdater(this, goalId)()

            // 4. 记录日志
            Log.d("PrimaryFragment", "倒计时结束，目标: ${goal.title}")
        }
    }

    private fun showCountdownFinishedToast() {
        Toast.makeText(
            requireContext(),
            "运动时间结束！",
            Toast.LENGTH_LONG  // 显示时长
        ).show()
    }
}
