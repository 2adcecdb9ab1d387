/*
 * Builds a flat RecyclerView list for exercise records, where each month gets a header row
 * followed by that month's records. updateData passes the records to createDisplayItems, which
 * groups them by a month key and sorts the keys. getItemViewType, onCreateViewHolder and
 * onBindViewHolder then use each item's type to pick a layout and a holder. The grouped list is
 * the only state, and each update replaces it whole.
 */
package com.lorreria.bubutong.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorreria.bubutong.R
import com.lorreria.bubutong.db.entity.FitnessExerciseRecord

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Two row types share one adapter, so the holder type is the base RecyclerView.ViewHolder and each
 * kind is found with an is check.
 */
class FitnessExerciseRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    companion object {
        private const val TYPE_MONTH_HEADER = 0
        private const val TYPE_EXERCISE_RECORD = 1
    }
    
    /**
     * A header item carries only monthHeader and a record item carries only exerciseRecord, and
     * type says which one is set.
     */
    data class DisplayItem(
        val type: Int,
        val monthHeader: String? = null,
        val exerciseRecord: FitnessExerciseRecord? = null
    )
    
    /**
     * Holds header and record rows in display order, and every position argument indexes into it.
     */
    private var displayItems = listOf<DisplayItem>()

    /**
     * Rebuilds the whole list and redraws every row, so there are no per-item change animations.
     */
    fun updateData(newRecords: List<FitnessExerciseRecord>) {
        displayItems = createDisplayItems(newRecords)
        notifyDataSetChanged()
    }
    
    /**
     * Records keep their input order inside each month because the map and the lists both keep
     * insertion order.
     */
    private fun createDisplayItems(records: List<FitnessExerciseRecord>): List<DisplayItem> {
        val items = mutableListOf<DisplayItem>()
        val recordsByMonth = mutableMapOf<String, MutableList<FitnessExerciseRecord>>()
        
        // 按月分组
        records.forEach { record ->
            val monthKey = try {
                /**
                 * A date containing a slash is read as yyyy/MM/dd and any other date as
                 * yyyy-MM-dd, so a record in month 03 gets the key 03月.
                 */
                val date = when {
                    record.date.contains("/") -> SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).parse(record.date)
                    record.date.contains("-") -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(record.date)
                    else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(record.date)
                }
                val monthFormat = SimpleDateFormat("MM月", Locale.getDefault())
                /**
                 * The key holds only the month, so records from the same month of different years
                 * fall into one group.
                 */
                monthFormat.format(date ?: Date())
            } catch (e: Exception) {
                "未知月份"
            }
            
            // If parsing throws, the record goes into the 未知月份 group.
            if (!recordsByMonth.containsKey(monthKey)) {
                recordsByMonth[monthKey] = mutableListOf()
            }
            // The !! cannot fail because the list for this key was created just above if it was
            // missing.
            recordsByMonth[monthKey]!!.add(record)
        }
        
        // 构建显示列表，按月分组
        recordsByMonth.keys.sortedBy { monthKey ->
            try {
                val monthFormat = SimpleDateFormat("MM月", Locale.getDefault())
                // Parsing 01月 or 03月 gives a time within that month of the base year, so the keys
                // sort in ascending month order.
                monthFormat.parse(monthKey)?.time ?: 0L
            } catch (e: Exception) {
                // A key that will not parse, such as 未知月份, sorts at 0L, at or near January, and
                // the stable sort keeps ties in first-seen order.
                0L
            }
        }.forEach { monthKey ->
            // 添加月份头
            items.add(DisplayItem(TYPE_MONTH_HEADER, monthKey))
            // 添加该月的所有运动记录
            recordsByMonth[monthKey]?.forEach { record ->
                items.add(DisplayItem(TYPE_EXERCISE_RECORD, exerciseRecord = record))
            }
        }
        
        return items
    }
    
    override fun getItemViewType(position: Int): Int {
        return displayItems[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MONTH_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_month_header, parent, false)
                MonthHeaderViewHolder(view)
            }
            TYPE_EXERCISE_RECORD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_fitness_exercise_record, parent, false)
                ExerciseRecordViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = displayItems[position]
        
        when (holder) {
            is MonthHeaderViewHolder -> {
                // Header items always carry monthHeader, so the empty-string fallback is only a
                // guard.
                holder.bind(item.monthHeader ?: "")
            }
            is ExerciseRecordViewHolder -> {
                // The !! relies on createDisplayItems setting exerciseRecord on every record item.
                holder.bind(item.exerciseRecord!!)
            }
        }
    }

    override fun getItemCount(): Int = displayItems.size
    
    class MonthHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvMonthHeader: TextView = itemView.findViewById(R.id.tvMonthHeader)
        
        fun bind(monthHeader: String) {
            tvMonthHeader.text = monthHeader
        }
    }
    
    class ExerciseRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val tvExerciseName: TextView = itemView.findViewById(R.id.tvExerciseName)
        private val tvSetsReps: TextView = itemView.findViewById(R.id.tvSetsReps)

        fun bind(record: FitnessExerciseRecord) {
            // 格式化日期显示
            val formattedDate = try {
                val date = when {
                    record.date.contains("/") -> SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).parse(record.date)
                    record.date.contains("-") -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(record.date)
                    else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(record.date)
                }
                // The year is dropped here, so a date in month 03, day 05 shows as 03月05日.
                val displayFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
                displayFormat.format(date ?: Date())
            } catch (e: Exception) {
                // If the date cannot be parsed, the raw stored string is shown instead.
                record.date // 如果格式化失败，保持原始日期
            }
            
            tvDate.text = formattedDate
            tvExerciseName.text = record.exerciseName
            // For example, 3 sets of 12 reps show as 3x12.
            tvSetsReps.text = "${record.sets}x${record.reps}"
        }
    }
}
