/*
 * Passes each emitted step record, possibly null, to the fragment's updateStepDisplay.
 */
package com.lorreria.bubutong.fragment

import com.lorreria.bubutong.db.entity.StepRecord
import kotlinx.coroutines.flow.FlowCollector

internal class TodayStepCollector(private val fragment: HomeFragment) :
    FlowCollector<StepRecord?> {
    override suspend fun emit(value: StepRecord?) {
        fragment.updateStepDisplay(value)
    }
}
