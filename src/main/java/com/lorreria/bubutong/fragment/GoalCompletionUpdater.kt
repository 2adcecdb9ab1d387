/*
 * Marks one goal as completed in the fragment's database and then refreshes points; an exception
 * from either step is logged, not rethrown.
 */
package com.lorreria.bubutong.fragment

import android.util.Log

class GoalCompletionUpdater(
    private val fragment: PrimaryFragment,
    private val goalId: Int
) {
    suspend operator fun invoke() {
        try {
            fragment.database.goalDao().updateGoalCompletion(goalId, true)
            fragment.updatePointsAfterCheckIn()
        } catch (e: Exception) {
            Log.e("PrimaryFragment", "更新目标完成状态失败", e)
        }
    }
}
