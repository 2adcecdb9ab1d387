package com.lorreria.bubutong.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorreria.bubutong.R
import com.lorreria.bubutong.db.entity.WaterRecord

class WaterRecordAdapter : RecyclerView.Adapter<WaterRecordAdapter.WaterRecordViewHolder>() {

    private var records: List<WaterRecord> = emptyList()

    class WaterRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvCups: TextView = itemView.findViewById(R.id.tvCups)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterRecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_water_record, parent, false)
        return WaterRecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: WaterRecordViewHolder, position: Int) {
        val record = records[position]
        holder.tvDate.text = record.date
        // amount is the day's total, not per cup: 3 cups of 250 ml show "3 杯 / 750ml".
        holder.tvCups.text = "${record.cups} 杯 / ${record.amount}ml"
    }

    override fun getItemCount() = records.size

    fun updateData(newRecords: List<WaterRecord>) {
        // Keeps the given list as it is and rebinds every row.
        records = newRecords
        notifyDataSetChanged()
    }
}
