package com.ixrevan.sns.core.widget

import android.widget.CompoundButton

/**
 * A checked-change listener that hands the button and its new state to a two-argument function.
 * [kind] names the caller's use of it (2: the reusable-ID consent checkbox) and does not change
 * what it does.
 */
class CheckedChangeListenerAdapter(
    val kind: Int,
    private val function: (CompoundButton, Boolean) -> Unit,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        function(button, checked)
    }
}
