/*
 * Lists goals with a title, description, image and a status badge. The badge's background and text
 * come from the goal's GoalStatus. Tapping the badge text sends that goal to the click callback
 * passed to the constructor. updateData replaces the list, and getOngoingGoals and hasOngoingGoals
 * read whatever list is current.
 */
package com.lorreria.bubutong.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorreria.bubutong.R
import com.lorreria.bubutong.data.GoalData
import com.lorreria.bubutong.data.GoalStatus

/**
 * onGoalClickListener is called with the bound GoalData when a row's status text is tapped.
 */
class GoalAdapter(
    private var goals: List<GoalData> = emptyList(),
    private val onGoalClickListener: (GoalData) -> Unit
) : RecyclerView.Adapter<GoalAdapter.GoalViewHolder>() {

    class GoalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layoutGoal: LinearLayout = itemView.findViewById(R.id.layoutGoal)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val statusContainer: FrameLayout = itemView.findViewById(R.id.statusContainer)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_goal, parent, false)
        return GoalViewHolder(view)
    }

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        val goal = goals[position]
        
        // 设置标题和描述
        holder.tvTitle.text = goal.title
        holder.tvDesc.text = goal.description
        
        // 设置图片
        holder.ivImage.setImageResource(goal.imageRes)
        
        // 设置状态和样式
        when (goal.status) {
            GoalStatus.IN_PROGRESS -> {
                holder.statusContainer.setBackgroundResource(R.drawable.bg_goal_time)
                // An in-progress goal with no timeText shows 00:00:00.
                holder.tvStatus.text = goal.timeText ?: "00:00:00"
            }
            GoalStatus.COMPLETED -> {
                holder.statusContainer.setBackgroundResource(R.drawable.bg_goal_completed)
                holder.tvStatus.text = "已完成"
            }
            GoalStatus.ACTION -> {
                holder.statusContainer.setBackgroundResource(R.drawable.bg_goal_action)
                holder.tvStatus.text = "去运动"
            }
        }
        
        // 设置点击事件 - 只给状态文字加点击事件
        holder.tvStatus.setOnClickListener {
            // The listener is set again on every bind, so a recycled view reports the goal it
            // currently shows, not an earlier one.
            onGoalClickListener(goal)
        }
    }

    override fun getItemCount() = goals.size

    fun updateData(newGoals: List<GoalData>) {
        // The full list is replaced and every row is redrawn.
        goals = newGoals
        notifyDataSetChanged()
    }
    
    /**
     * 获取所有进行中的目标
     */
    fun getOngoingGoals(): List<GoalData> {
        // Filters the list from the latest updateData or the constructor, keeping its order and
        // returning a new list.
        return goals.filter { it.status == GoalStatus.IN_PROGRESS }
    }
    
    /**
     * 检查是否有进行中的目标
     */
    fun hasOngoingGoals(): Boolean {
        // Returns false when the list is empty or no goal is IN_PROGRESS.
        return getOngoingGoals().isNotEmpty()
    }
}
