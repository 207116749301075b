/*
 * DiffUtil first pairs old and new rows with areItemsTheSame, then calls areContentsTheSame only
 * for paired rows to decide whether a row must be rebound.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter

import androidx.recyclerview.widget.DiffUtil
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.FormItemDiff

/**
 * Compares two lists of form items for DiffUtil.
 */
class FieldDiffCallback(
    val oldItems: List<FormItem>,
    val newItems: List<FormItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Both the DTO id and the key must match, so the same DTO under another key counts as a
        // different row.
        return oldItem.fieldDto().id == newItem.fieldDto().id
                &&  oldItem.key() == newItem.key()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Only the old item's diffPayload is checked. When it is present, both items are compared
        // by their FormItemDiff.compute results; otherwise they are compared with equals.
        return if (oldItem.diffPayload() != null) {
            FormItemDiff.compute(oldItem, null) == FormItemDiff.compute(newItem, null)
        } else {
            oldItem == newItem
        }
    }


}
