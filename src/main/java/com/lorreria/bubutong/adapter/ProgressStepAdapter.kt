package com.lorreria.bubutong.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorreria.bubutong.R

/**
 * 进度条格子：每一式一个格子，已完成的式数显示为完成色
 */
class ProgressStepAdapter : RecyclerView.Adapter<ProgressStepAdapter.ProgressViewHolder>() {

    private var totalSteps = 0
    private var progress = 0

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_progress_step, parent, false)
        return ProgressViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProgressViewHolder, position: Int) {
        // With progress 3, cells 0, 1 and 2 are completed. Progress at or above totalSteps fills
        // every cell, and 0 or less fills none.
        holder.itemView.setBackgroundResource(
            if (position < progress) R.drawable.bg_progress_completed else R.drawable.bg_progress_pending
        )
    }

    override fun getItemCount() = totalSteps

    /**
     * Either update may come first; each one rebinds every cell.
     */
    fun updateTotalSteps(totalSteps: Int) {
        this.totalSteps = totalSteps
        notifyDataSetChanged()
    }

    fun updateProgress(progress: Int) {
        this.progress = progress
        notifyDataSetChanged()
    }
}
