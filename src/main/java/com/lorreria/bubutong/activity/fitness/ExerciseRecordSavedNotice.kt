/*
 * A suspend callable that shows a save-success toast on the FitnessActivity. It then logs recordId
 * at info level and returns the Int that Log.i produces.
 */
package com.lorreria.bubutong.activity.fitness

import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

/**
 * 健身动作记录保存成功
 */
internal class ExerciseRecordSavedNotice(
    private val activity: FitnessActivity,
    private val recordId: Long
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        Toast.makeText(activity, "记录保存成功", Toast.LENGTH_SHORT).show()
        return Log.i("FitnessActivity", "健身动作记录已保存，ID: $recordId")
    }
}
