/*
 * Forwards each emitted check-in record, or null, to PrimaryFragment.updateCheckInUI so the
 * fragment redraws its check-in state.
 */
package com.lorreria.bubutong.fragment

import com.lorreria.bubutong.db.entity.CheckInEntity

import kotlinx.coroutines.flow.FlowCollector

class CheckInUiCollector(
    private val fragment: PrimaryFragment
) : FlowCollector<CheckInEntity?> {
    override suspend fun emit(value: CheckInEntity?) {
        fragment.updateCheckInUI(value)
    }
}
