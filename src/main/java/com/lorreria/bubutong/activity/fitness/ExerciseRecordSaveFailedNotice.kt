/*
 * A suspend callable that ignores its CoroutineScope and shows a short save-failed toast on the
 * given FitnessActivity.
 */
package com.lorreria.bubutong.activity.fitness

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

/**
 * 显示保存失败的错误提示
 */
internal class ExerciseRecordSaveFailedNotice(
    private val activity: FitnessActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(activity, "保存失败，请重试", Toast.LENGTH_SHORT).show()
    }
}
