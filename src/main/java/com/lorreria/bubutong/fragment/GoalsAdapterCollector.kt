/*
 * Pushes each emitted list of GoalData straight into the fragment's goal adapter, replacing what
 * it shows.
 */
package com.lorreria.bubutong.fragment

import com.lorreria.bubutong.data.GoalData

import kotlinx.coroutines.flow.FlowCollector

class GoalsAdapterCollector(
    private val fragment: PrimaryFragment
) : FlowCollector<List<GoalData>> {
    override suspend fun emit(value: List<GoalData>) {
        fragment.goalAdapter.updateData(value)
    }
}
