/*
 * Lets a list differ match picker items by id, and redraw a matched item only when data-class
 * equality finds that its id or label changed.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker

import androidx.recyclerview.widget.DiffUtil

internal class SimplePickerDiffCallback : DiffUtil.ItemCallback<SimplePickerItem>() {

    override fun areItemsTheSame(oldItem: SimplePickerItem, newItem: SimplePickerItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SimplePickerItem, newItem: SimplePickerItem): Boolean {
        return oldItem == newItem
    }

}
