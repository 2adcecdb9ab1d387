package com.lorreria.bubutong.adapter

/** One cell of the 7-day check-in strip; day 1 is today. */
data class CheckInItem(
    val day: Int,
    val isCompleted: Boolean,
    val isPoint: Boolean,
    val isToday: Boolean
)
