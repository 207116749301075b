/*
 * Shows the preview rows as one subtitle text each, read from a public items list that the owner
 * fills and swaps, along with groupPositions. createDiffCallback only compares two lists; it
 * changes neither the items nor the adapter. Each bound row forwards clicks on its item to
 * onItemClick.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdListItem

/** The rows of the preview list, one text each; SumsubIdView fills [items] and [groupPositions]. */
class SumsubIdListAdapter(private val onItemClick: (SumsubIdListItem) -> Any?) : RecyclerView.Adapter<SumsubIdListAdapter.Holder>() {

    /**
     * Mutable and public; the adapter never fills it itself, so whoever changes it must also
     * notify the adapter.
     */
    @JvmField val items = ArrayList<SumsubIdListItem>()

    /** The positions of the rows of each group, by group key. */
    @JvmField val groupPositions = HashMap<String, ArrayList<Int>>()

    class Holder(val text: SNSSubtitle2TextView) : RecyclerView.ViewHolder(text)

    /**
     * Both checks use plain equality, so an edited item counts as removed and inserted, never as
     * changed in place.
     */
    fun createDiffCallback(old: List<SumsubIdListItem>, new: List<SumsubIdListItem>) = object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
    }

    override fun getItemCount() = items.size

    /**
     * The text view is made in code with no layout file and no layout params of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(SNSSubtitle2TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.text
        // The listener is set again on each bind, so a recycled holder reports the item it shows
        // now.
        holder.text.setOnClickListener { onItemClick(item) }
    }
}
