/*
 * Keeps a list of goal display data in a StateFlow and refreshes it once a second on the main
 * thread while running. Callers load goal entities, which are cached and turned into display data;
 * loadGoalsFromDatabase does both the caching and the start. Each tick re-derives only the goals
 * still in progress, from the cached entity with the same id, and fires the callback when one
 * turns completed. stopCountdown or cleanup ends the loop.
 */
package com.lorreria.bubutong.utils

import android.os.Handler
import android.os.Looper
import com.lorreria.bubutong.data.GoalData
import com.lorreria.bubutong.data.GoalStatus
import com.lorreria.bubutong.db.entity.GoalEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 倒计时管理器
 */
class CountdownManager {
    
    /**
     * Posting to the main looper runs every tick, and so every callback, on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isRunning = false
    
    // 回调接口，用于通知倒计时完成
    private var countdownCallback: CountdownCallback? = null
    
    // 使用 StateFlow 管理目标列表
    private val _goalsFlow = MutableStateFlow<List<GoalData>>(emptyList())
    val goalsFlow: StateFlow<List<GoalData>> = _goalsFlow.asStateFlow()
    
    // 存储GoalEntity的引用，用于倒计时更新
    private var cachedGoalEntities: List<GoalEntity> = emptyList()
    
    /**
     * Reposts itself one second after each tick; once isRunning is false the next run does nothing
     * and the chain ends.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (isRunning) {
                updateGoals()
                handler.postDelayed(this, 1000) // 每秒更新一次
            }
        }
    }

    /**
     * 设置倒计时回调
     */
    fun setCountdownCallback(callback: CountdownCallback?) {
        countdownCallback = callback
    }

    /**
     * 开始倒计时
     */
    fun startCountdown(goalEntities: List<GoalEntity>) {
        isRunning = true
        // Entities passed here are not cached. Unless setGoalEntities was called with them, ticks
        // find no matching entity and leave the goals unchanged.
        updateGoalsFromEntities(goalEntities)
        handler.post(runnable)
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        isRunning = false
        handler.removeCallbacks(runnable)
    }

    /**
     * 更新所有目标状态
     */
    private fun updateGoals() {
        // Goals in ACTION or COMPLETED are copied as they are; only IN_PROGRESS goals get a new
        // status and countdown text on each tick.
        val currentGoals = _goalsFlow.value.map { goal ->
            var updatedGoal = goal
            
            // 如果目标处于进行中状态，检查是否需要更新为已完成
            if (goal.status == GoalStatus.IN_PROGRESS) {
                // 通过ID查找对应的GoalEntity
                val goalEntity = findGoalEntityById(goal.id)
                if (goalEntity != null) {
                    val newGoalData = GoalStatusUtils.generateGoalData(goalEntity)
                    
                    // 检查状态是否发生变化
                    if (goal.status == GoalStatus.IN_PROGRESS && newGoalData.status == GoalStatus.COMPLETED) {
                        // 状态从进行中变为已完成，通知回调
                        countdownCallback?.onCountdownFinished(goal.id, goal.title)
                    }
                    
                    // The callback fires once per transition, because a goal stored as COMPLETED
                    // is skipped by the IN_PROGRESS check on later ticks.
                    updatedGoal = newGoalData
                }
            }
            
            updatedGoal
        }
        _goalsFlow.value = currentGoals
    }
    
    /**
     * 从GoalEntity列表更新目标数据
     */
    private fun updateGoalsFromEntities(goalEntities: List<GoalEntity>) {
        val goals = goalEntities.map { goalEntity: GoalEntity ->
            GoalStatusUtils.generateGoalData(goalEntity)
        }
        _goalsFlow.value = goals
    }

    /**
     * 设置GoalEntity列表
     */
    fun setGoalEntities(entities: List<GoalEntity>) {
        cachedGoalEntities = entities
        updateGoalsFromEntities(entities)
    }
    
    /**
     * 载入数据库中的目标并开始倒计时
     */
    fun loadGoalsFromDatabase(entities: List<GoalEntity>) {
        setGoalEntities(entities)
        startCountdown(entities)
    }

    /**
     * 通过ID查找GoalEntity
     */
    private fun findGoalEntityById(goalId: Int): GoalEntity? {
        return cachedGoalEntities.find { it.id == goalId }
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        stopCountdown()
    }
}
