/*
 * Reacts to each goal list read from the database. An empty list makes the fragment create default
 * goals; otherwise the countdown manager receives the goals and restarts its countdown.
 */
package com.lorreria.bubutong.fragment

import com.lorreria.bubutong.db.entity.GoalEntity

import kotlinx.coroutines.flow.FlowCollector

class GoalsDataCollector(
    private val fragment: PrimaryFragment
) : FlowCollector<List<GoalEntity>> {
    override suspend fun emit(value: List<GoalEntity>) {
        if (value.isEmpty()) {
            fragment.createDefaultGoals()
        } else {
            fragment.countdownManager.setGoalEntities(value)
            // 重新开始倒计时
            fragment.countdownManager.startCountdown(value)
        }
    }
}
