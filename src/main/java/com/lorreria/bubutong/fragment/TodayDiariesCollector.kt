/*
 * Forwards each list of diaries the observed flow emits to the fragment's updateDiaryDisplay
 * without change.
 */
package com.lorreria.bubutong.fragment

import com.lorreria.bubutong.db.entity.Diary
import kotlinx.coroutines.flow.FlowCollector

internal class TodayDiariesCollector(private val fragment: HomeFragment) :
        FlowCollector<List<Diary>> {
    override suspend fun emit(value: List<Diary>) {
        fragment.updateDiaryDisplay(value)
    }
}
