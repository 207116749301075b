package com.ixrevan.sns.core.widget

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import com.ixrevan.sns.R
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState

/** The colour resource each step state tints its icon with. */
internal val SNSStepState.colorRes: Int
    get() = when (this) {
        SNSStepState.INIT -> R.color.sns_contentNeutral
        SNSStepState.PROCESSING -> R.color.sns_contentInfo
        SNSStepState.APPROVED -> R.color.sns_contentSuccess
        SNSStepState.REJECTED -> R.color.sns_contentCritical
    }

/**
 * The step state shown by a view. It is kept in the view's tag; an image view (or the start icon of
 * an SNSStepView) is tinted with the state's colour. A view that never got a state reports INIT.
 */
var View.snsStepState: SNSStepState
    get() = getTag(R.id.sns_step_state) as? SNSStepState ?: SNSStepState.INIT
    set(value) {
        setTag(R.id.sns_step_state, value)
        val tint = ColorStateList.valueOf(context.getColor(value.colorRes))
        when (this) {
            is ImageView -> imageTintList = tint
            is SNSStepView -> iconStartTintList = tint
        }
    }

/** Same as assigning [snsStepState]; Java calls the property setter under this name. */
@JvmName("applySnsStepState")
fun View.setSnsStepState(state: SNSStepState) {
    snsStepState = state
}
