/*
 * Feeds a RecyclerView one cell per day of a month, laid out as Monday-first weeks with blank
 * cells padding both ends to whole weeks. setMonth shows the full grid. setCollapsedWeek shows one
 * seven-cell row: the first row, or the row holding today. Both rebuild the list and drop any
 * selection. selectDate highlights one cell by swapping in a copy with isSelected set and clearing
 * the previous one. A tap on a day cell reports the stored year and month plus the tapped day to
 * the listener; months are 1-based throughout.
 */
package com.lorreria.bubutong.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorreria.bubutong.R
import java.util.Calendar

class CalendarAdapter : RecyclerView.Adapter<CalendarAdapter.DayVH>() {

    private val items = mutableListOf<CalendarDay>()
    /**
     * Index into items of the highlighted cell; -1 means none, and both setters reset it because
     * their lists are rebuilt.
     */
    private var selectedPosition = -1
    private var onDateClickListener: ((year: Int, month: Int, day: Int) -> Unit)? = null
    /**
     * Kept only so a click can report which year and month the tapped day belongs to.
     */
    private var currentYear = 0
    private var currentMonth = 0

    fun setMonth(year: Int, month: Int) {
        currentYear = year
        currentMonth = month
        items.clear()
        items.addAll(generateMonthItems(year, month))
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun setCollapsedWeek(year: Int, month: Int, useTodayWeek: Boolean) {
        currentYear = year
        currentMonth = month
        val all = generateMonthItems(year, month)

        val start = if (useTodayWeek) {
            val calendar = Calendar.getInstance()
            val todayYear = calendar.get(Calendar.YEAR)
            val todayMonth = calendar.get(Calendar.MONTH) + 1
            val todayDay = calendar.get(Calendar.DAY_OF_MONTH)

            if (todayYear == year && todayMonth == month) {
                val todayIndex = all.indexOfFirst { it.inCurrentMonth && it.dayOfMonth == todayDay }
                // Rounds down to the start of today's row, e.g. index 17 gives row start 14.
                if (todayIndex >= 0) (todayIndex / 7) * 7 else 0
            } else {
                0
            }
        } else {
            0
        }.coerceAtLeast(0)

        // The grid size is always a multiple of 7, so any row start found above leaves a full row
        // of seven.
        val end = (start + 7).coerceAtMost(all.size)

        items.clear()
        items.addAll(all.subList(start, end))
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun setOnDateClickListener(listener: (year: Int, month: Int, day: Int) -> Unit) {
        onDateClickListener = listener
    }

    fun selectDate(year: Int, month: Int, day: Int) {
        // The cell is matched by day number alone among in-month cells. If the day is not in the
        // shown cells, such as outside the collapsed week, nothing changes.
        val position = items.indexOfFirst {
            it.inCurrentMonth && it.dayOfMonth == day
        }

        if (position >= 0) {
            val oldPosition = selectedPosition
            selectedPosition = position

            // 更新旧的选中项
            if (oldPosition >= 0) {
                items[oldPosition] = items[oldPosition].copy(isSelected = false)
                notifyItemChanged(oldPosition)
            }

            // 更新新的选中项
            items[selectedPosition] = items[selectedPosition].copy(isSelected = true)
            notifyItemChanged(selectedPosition)
        }
    }

    private fun generateMonthItems(year: Int, month: Int): List<CalendarDay> {
        val list = mutableListOf<CalendarDay>()
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so this maps Monday to 0 and Sunday to 6, the
        // count of leading blanks; a month starting on Sunday gets 6.
        val firstDayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Blank cells use day 0 and inCurrentMonth false, which bind renders empty and
        // unclickable.
        repeat(firstDayOfWeek) { list.add(CalendarDay(0, false, false)) }

        val today = Calendar.getInstance()
        val todayYear = today.get(Calendar.YEAR)
        val todayMonth = today.get(Calendar.MONTH) + 1
        val todayDay = today.get(Calendar.DAY_OF_MONTH)
        val isCurrentMonth = todayYear == year && todayMonth == month

        for (day in 1..daysInMonth) {
            list.add(
                CalendarDay(
                    dayOfMonth = day,
                    inCurrentMonth = true,
                    isToday = isCurrentMonth && day == todayDay
                )
            )
        }

        // Pads the tail to a whole week, e.g. 6 blanks plus 31 days is 37, remainder 2, so 5
        // blanks give 42 cells.
        val remainder = list.size % 7
        val padding = if (remainder == 0) 0 else 7 - remainder
        repeat(padding) { list.add(CalendarDay(0, false, false)) }

        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_day, parent, false)
        return DayVH(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DayVH, position: Int) {
        // The holder sees only the day; the year and month are added here from the adapter's
        // current state.
        holder.bind(items[position]) { day ->
            onDateClickListener?.invoke(currentYear, currentMonth, day)
        }
    }

    class DayVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDay: TextView = itemView.findViewById(R.id.tvDay)

        fun bind(day: CalendarDay, onDateClick: ((Int) -> Unit)? = null) {
            // Every field is reset because recycled holders may carry a previous day's text,
            // background and click listener.
            if (!day.inCurrentMonth || day.dayOfMonth == 0) {
                tvDay.text = ""
                tvDay.background = null
                tvDay.setTextColor(0xFFCCCCCC.toInt())
                itemView.setOnClickListener(null)
                return
            }

            tvDay.text = day.dayOfMonth.toString()

            itemView.setOnClickListener {
                onDateClick?.invoke(day.dayOfMonth)
            }

            // Selection wins over today, though both currently draw the same orange circle with
            // white text.
            if (day.isSelected) {
                // 被选中的日期：橙色圆形背景
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.OVAL
                shape.setColor(0xFFFFA24A.toInt())
                tvDay.background = shape
                tvDay.setTextColor(Color.WHITE)
            } else if (day.isToday) {
                // 今天：橙色圆形背景，白色文字
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.OVAL
                shape.setColor(0xFFFFA24A.toInt())
                tvDay.background = shape
                tvDay.setTextColor(Color.WHITE)
            } else {
                // 普通日期：黑色文字，无背景
                tvDay.background = null
                tvDay.setTextColor(0xFF333333.toInt())
            }
        }
    }
}
