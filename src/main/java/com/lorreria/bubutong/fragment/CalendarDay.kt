/*
 * One calendar cell; padding cells carry dayOfMonth 0 and inCurrentMonth false.
 */
package com.lorreria.bubutong.fragment

data class CalendarDay(
    val dayOfMonth: Int,
    val inCurrentMonth: Boolean,
    val isToday: Boolean,
    val isSelected: Boolean = false
)
