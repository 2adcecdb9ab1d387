/*
 * Shows each emitted points value in the fragment's points label and star progress; a null record
 * counts as 0 points.
 */
package com.lorreria.bubutong.fragment

import com.lorreria.bubutong.db.entity.PointsEntity

import kotlinx.coroutines.flow.FlowCollector

class PointsDisplayCollector(
    private val fragment: PrimaryFragment
) : FlowCollector<PointsEntity?> {
    override suspend fun emit(value: PointsEntity?) {
        val points = value?.points ?: 0
        fragment.binding.tvPoints.text = points.toString()
        fragment.updateStarProgress(points)
    }
}
