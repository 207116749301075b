package com.ixrevan.sns.core.data.model

/** How the SDK ended, as handed back to the host app. */
sealed class SNSCompletionResult {
    /** The flow ended normally. */
    object SuccessTermination : SNSCompletionResult()

    /** The flow stopped on [exception] (a failed server call, a step the SDK can't show). */
    data class AbnormalTermination(val exception: Throwable?) : SNSCompletionResult()
}
