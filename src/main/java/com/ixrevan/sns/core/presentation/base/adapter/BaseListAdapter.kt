package com.ixrevan.sns.core.presentation.base.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A list adapter holding its [items]; [setItems] replaces them and animates the difference. */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    @JvmField
    val items = ArrayList<T>()

    /** Compares the [old] items with the [new] ones for [setItems]. */
    abstract fun createDiffCallback(old: ArrayList<T>, new: List<T>): DiffUtil.Callback

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<T>) {
        // The difference is computed against the old items before they are replaced.
        val diff = DiffUtil.calculateDiff(createDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }
}

/** A holder that shows one item of a [BaseListAdapter]. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Any, position: Int)
}

/** Told when the user clicks [view] of a list item. */
fun interface ItemClickListener {
    fun onItemClick(view: View)
}
