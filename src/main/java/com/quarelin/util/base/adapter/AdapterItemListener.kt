package com.quarelin.util.base.adapter

/** Item click callback of [BaseRecyclerAdapter]: the item (null when no list is set) and its position. */
interface AdapterItemListener<D> {
    /**
     * Implementations must accept a null data; it comes when no list is set.
     */
    fun itemClick(data: D?, position: Int)
}
