package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState

/** Icon of a step or a status; its tint follows the step state. */
class SNSImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun setSNSStepState(state: SNSStepState) {
        snsStepState = state
    }
}
