package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * A row of segments of which exactly one is selected (for example "auto" / "manual" capture). A
 * change of selection is reported by index to [onItemSelected].
 */
class SNSSegmentedToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButtonToggleGroup(context, attrs) {

    fun interface OnItemSelected {
        fun onSelected(index: Int)
    }

    var onItemSelected: OnItemSelected? = null

    init {
        isSingleSelection = true
        isSelectionRequired = true
        addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) onItemSelected?.onSelected(indexOfChild(findViewById<View>(checkedId)))
        }
    }

    /** Replaces the segments with [titles] and selects the one at [selected]. */
    fun setItems(titles: List<CharSequence>, selected: Int) {
        removeAllViews()
        titles.forEach { title ->
            addView(MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle).apply {
                id = View.generateViewId()
                text = title
            })
        }
        getChildAt(selected)?.let { check(it.id) }
    }
}
