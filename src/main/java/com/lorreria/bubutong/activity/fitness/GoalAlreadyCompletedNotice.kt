/*
 * A suspend callable that ignores its CoroutineScope and shows a short toast on the
 * FitnessActivity saying the goal is already complete.
 */
package com.lorreria.bubutong.activity.fitness

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

/**
 * 显示目标完成的提示
 */
internal class GoalAlreadyCompletedNotice(
    private val activity: FitnessActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(activity, "该目标已完成", Toast.LENGTH_SHORT).show()
    }
}
