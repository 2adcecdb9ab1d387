/*
 * Takes a chosen year and 1-based month and shows them in tvDiaryMonth, zero-padding the month so
 * 3 becomes 03. It then rebuilds the calendar and loads that month's diaries.
 */
package com.lorreria.bubutong.fragment

/**
 * 月份选择监听
 */
internal class DiaryMonthChosenAction(private val fragment: HomeFragment) :
    (Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int) {
        fragment.binding.tvDiaryMonth.text = "$year-${if (month < 10) "0$month" else "$month"}"
        fragment.updateCalendar(year, month)
        fragment.loadDiariesForMonth(year, month)
    }
}
