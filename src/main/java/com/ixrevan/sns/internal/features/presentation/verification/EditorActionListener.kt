package com.ixrevan.sns.internal.features.presentation.verification

import android.view.KeyEvent
import android.widget.TextView
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneInputState
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneScreen

/**
 * The editor action listener of the contact screens' fields, by [kind]: 3 is the phone field's
 * (PhoneScreen.onEditorAction with the rendered [state]); the others leave the action unhandled.
 */
internal class EditorActionListener(private val kind: Int, private val state: Any?, private val owner: Any?) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean = when (kind) {
        3 -> PhoneScreen.onEditorAction(state as PhoneInputState, owner as PhoneScreen, view, actionId, event)
        else -> false
    }
}
