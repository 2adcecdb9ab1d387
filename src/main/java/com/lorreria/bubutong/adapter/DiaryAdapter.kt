package com.lorreria.bubutong.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.lorreria.bubutong.R
import com.lorreria.bubutong.activity.diary.NewDiaryActivity
import com.lorreria.bubutong.db.entity.Diary

/**
 * 日记列表；点击一条日记以编辑模式打开 NewDiaryActivity
 */
class DiaryAdapter : RecyclerView.Adapter<DiaryAdapter.DiaryViewHolder>() {

    private var diaries: List<Diary> = emptyList()

    class DiaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivDiaryState: ImageView = itemView.findViewById(R.id.ivDiaryState)
        val tvDiaryTitle: TextView = itemView.findViewById(R.id.tvDiaryTitle)
        val tvDiaryContent: TextView = itemView.findViewById(R.id.tvDiaryContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_diary, parent, false)
        return DiaryViewHolder(view)
    }

    override fun onBindViewHolder(holder: DiaryViewHolder, position: Int) {
        val diary = diaries[position]
        holder.ivDiaryState.setImageResource(
            when (diary.state) {
                2 -> R.drawable.icon_sate_2
                3 -> R.drawable.icon_sate_3
                4 -> R.drawable.icon_sate_4
                else -> R.drawable.icon_sate_1
            }
        )
        // The diary's date is what fills the title view.
        holder.tvDiaryTitle.text = diary.date
        holder.tvDiaryContent.text = diary.content

        // Set again on every bind, so a recycled row opens the diary it now shows.
        // FragmentManager.findFragment throws IllegalStateException when the list is not inside a
        // Fragment, so this adapter only works hosted in one.
        holder.itemView.setOnClickListener {
            val intent = Intent(it.context, NewDiaryActivity::class.java)
            intent.putExtra("is_edit_mode", true)
            intent.putExtra("diary_id", diary.id)
            intent.putExtra("diary_content", diary.content)
            intent.putExtra("diary_state", diary.state)
            intent.putExtra("diary_date", diary.date)
            // 与新建日记相同：由所在的 Fragment 以 1001 启动，返回后刷新列表
            FragmentManager.findFragment<Fragment>(it).startActivityForResult(intent, 1001)
        }
    }

    override fun getItemCount() = diaries.size

    /**
     * Keeps the given list as it is and rebinds every row.
     */
    fun updateData(newDiaries: List<Diary>) {
        diaries = newDiaries
        notifyDataSetChanged()
    }
}
