/*
 * Shows a list of fitness steps, where each row holds a nested vertical list of that step's images
 * from a StepImageAdapter. A progress index decides which rows show a lock overlay. updateSteps
 * and updateProgress each replace their value and redraw every row.
 */
package com.lorreria.bubutong.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorreria.bubutong.R
import com.lorreria.bubutong.data.FitnessStep

class FitnessImageAdapter(private var steps: List<FitnessStep>) : 
    RecyclerView.Adapter<FitnessImageAdapter.StepViewHolder>() {

    /**
     * Index of the furthest unlocked step.
     */
    private var progress = 0
    
    class StepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stepImagesRecyclerView: RecyclerView = itemView.findViewById(R.id.recyclerViewStepImages)
        val layoutLock: LinearLayout = itemView.findViewById(R.id.layoutLock)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fitness_step, parent, false)
        return StepViewHolder(view)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val step = steps[position]
        // A row is locked when its position is greater than progress, so with progress 2 rows 0 to
        // 2 are open and row 3 onward is locked.
        if(position - progress >= 1){
            holder.layoutLock.visibility = View.VISIBLE
        }else{
            holder.layoutLock.visibility = View.GONE
        }
        
        // 设置步骤图片的 RecyclerView
        val imagesAdapter = StepImageAdapter(step.imageUrls)
        // A new layout manager and image adapter are attached on every bind, so a recycled row
        // never keeps the images of its previous step.
        holder.stepImagesRecyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.stepImagesRecyclerView.adapter = imagesAdapter
    }

    override fun getItemCount() = steps.size

    fun updateSteps(newSteps: List<FitnessStep>) {
        steps = newSteps
        notifyDataSetChanged()
    }

    fun updateProgress(progress: Int){
        this.progress = progress
        notifyDataSetChanged()
    }
}
