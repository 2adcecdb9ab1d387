package com.lorreria.bubutong.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorreria.bubutong.R

class CheckInAdapter : RecyclerView.Adapter<CheckInAdapter.CheckInViewHolder>() {

    private var items: List<CheckInItem> = emptyList()

    class CheckInViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val frameCheckIn: FrameLayout = itemView.findViewById(R.id.frameCheckIn)
        val tvCheckInStatus: TextView = itemView.findViewById(R.id.tvCheckInStatus)
        val ivStarIcon: View = itemView.findViewById(R.id.ivStarIcon)
        val tvDayLabel: TextView = itemView.findViewById(R.id.tvDayLabel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckInViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checkin, parent, false)
        return CheckInViewHolder(view)
    }

    override fun onBindViewHolder(holder: CheckInViewHolder, position: Int) {
        val item = items[position]
        // Completed takes priority over today, so a signed cell for today gets the signed style
        // while its label still reads "今天".
        val (background, textColor) = when {
            item.isCompleted -> R.drawable.bg_checkin_signed to R.color.checkin_signed_text
            item.isToday -> R.drawable.bg_checkin_available to R.color.checkin_available_text
            else -> R.drawable.bg_checkin_unavailable to R.color.checkin_unavailable_text
        }
        holder.frameCheckIn.setBackgroundResource(background)
        // Every uncompleted cell shows "+1", whether it is today or a later day.
        holder.tvCheckInStatus.text = if (item.isCompleted) "已签" else "+1"
        holder.tvCheckInStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, textColor))
        // GONE is set explicitly so a recycled holder drops a star from an earlier cell.
        holder.ivStarIcon.visibility = if (item.isPoint) View.VISIBLE else View.GONE
        holder.tvDayLabel.text = if (item.isToday) "今天" else "第${item.day}天"
    }

    override fun getItemCount() = items.size

    /**
     * Keeps the given list as it is and rebinds every cell; later changes to that list show only
     * after another update.
     */
    fun updateData(newItems: List<CheckInItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
