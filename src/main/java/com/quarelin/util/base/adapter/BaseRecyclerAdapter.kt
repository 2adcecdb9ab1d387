/*
 * Generic RecyclerView adapter holding a replaceable list and an optional click listener.
 * Subclasses build holders in getViewHolder and fill them in bindHolder, and can inflate
 * data-binding layouts through getBinding. Every bind attaches a click listener that reports the
 * item and its position.
 */
package com.quarelin.util.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<D, V : RecyclerView.ViewHolder> : RecyclerView.Adapter<V>() {
    private var listData: List<D>? = null
    private var itemListener: AdapterItemListener<D>? = null

    fun setDataList(data: List<D>?) {
        listData = data
        // Always redraws the whole list, with no diffing; a null list gives zero items.
        notifyDataSetChanged()
    }

    fun getDataList(): List<D>? {
        return listData
    }

    fun setItemListener(listener: AdapterItemListener<D>?) {
        itemListener = listener
    }

    override fun getItemCount(): Int {
        return listData?.size ?: 0
    }

    abstract fun bindHolder(holder: V, position: Int)
    abstract fun getViewHolder(parent: ViewGroup?, viewType: Int): V
    fun <B : ViewDataBinding?> getBinding(parent: ViewGroup, layoutId: Int): B {
        val inflater = LayoutInflater.from(
            parent.context
        )
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
        // Unchecked cast: if B does not match the layout's binding class, a ClassCastException
        // appears where the result is used.
        return binding as B
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): V {
        return getViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: V, position: Int) {
        // The listener is read when the click happens, so calling setItemListener after binding
        // still takes effect.
        holder.itemView.setOnClickListener {
            if (itemListener != null) {
                itemListener!!.itemClick(getDataList()?.let { it[position] }, position)
            }
        }
        bindHolder(holder, position)
    }
}
