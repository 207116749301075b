package com.ixrevan.sns.internal.core.presentation.widget

/**
 * State of a verification step as the widgets show it: the state picks the tint of a step's or a
 * status's icon (see com.ixrevan.sns.core.widget.snsStepState).
 */
enum class SNSStepState {
    INIT,
    PROCESSING,
    APPROVED,
    REJECTED,
}
