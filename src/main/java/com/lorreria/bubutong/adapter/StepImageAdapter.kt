package com.lorreria.bubutong.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorreria.bubutong.R

/**
 * 一式动作的示意图列表
 */
class StepImageAdapter(private val imageUrls: List<String>) :
    RecyclerView.Adapter<StepImageAdapter.ImageViewHolder>() {

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivFitnessImage: ImageView = itemView.findViewById(R.id.ivFitnessImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fitness_image, parent, false)
        return ImageViewHolder(view)
    }

    /**
     * Glide.with(view) ties the load to that view, and into() replaces the request left on a
     * recycled view.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The placeholder stays when the image cannot be loaded.
        Glide.with(holder.ivFitnessImage)
            .load(imageUrls[position])
            .placeholder(ColorDrawable(Color.LTGRAY))
            .into(holder.ivFitnessImage)
    }

    /**
     * The list is fixed at construction; a different set of images needs a new adapter.
     */
    override fun getItemCount() = imageUrls.size
}
