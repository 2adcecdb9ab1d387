/*
 * Scans each emitted goal list. For every goal that GoalStatusUtils says should now be completed,
 * it stores the goal as completed, refreshes points and logs the title.
 */
package com.lorreria.bubutong.fragment

import android.util.Log

import com.lorreria.bubutong.db.entity.GoalEntity
import com.lorreria.bubutong.utils.GoalStatusUtils

import kotlinx.coroutines.flow.FlowCollector

class GoalStatusCheckCollector(
    private val fragment: PrimaryFragment
) : FlowCollector<List<GoalEntity>> {
    override suspend fun emit(value: List<GoalEntity>) {
        value.forEach { entity ->
            if (GoalStatusUtils.shouldUpdateToCompleted(entity)) {
                // Nothing here catches exceptions, so a failing write propagates to whoever
                // collects the flow.
                fragment.database.goalDao().updateGoalCompletion(entity.id, true)
                fragment.updatePointsAfterCheckIn()
                Log.d("PrimaryFragment", "目标 ${entity.title} 已自动完成")
            }
        }
    }
}
