/*
 * Flow collector passing every emitted list of diaries straight to the fragment's
 * updateDiaryDisplay.
 */
package com.lorreria.bubutong.fragment

import com.lorreria.bubutong.db.entity.Diary
import kotlinx.coroutines.flow.FlowCollector

internal class MonthDiariesCollector(private val fragment: HomeFragment) :
    FlowCollector<List<Diary>> {
    override suspend fun emit(value: List<Diary>) {
        fragment.updateDiaryDisplay(value)
    }
}
