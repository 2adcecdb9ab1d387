/*
 * A suspend callable that copies currentStep into progress, refreshes the progress display, logs
 * the step and then calls nextStep. Because the log comes first, it records the step as it was
 * before advancing.
 */
package com.lorreria.bubutong.activity.fitness

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * 目标完成后的处理
 */
internal class GoalCompletedAction(
    private val activity: FitnessActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 更新进度显示
        activity.progress = activity.currentStep
        activity.updateProgressDisplay()

        Log.i("FitnessActivity", "目标完成，当前步骤: ${activity.currentStep}")

        // 进入下一步
        activity.nextStep()
    }
}
