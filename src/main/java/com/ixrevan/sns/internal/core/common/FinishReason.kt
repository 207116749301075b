package com.ixrevan.sns.internal.core.common

import com.ixrevan.sns.core.data.model.SNSCompletionResult

/**
 * Why a screen finishes: given to finish(...) and checked in onFinishCalled(...). The other names
 * callers use (FinishTarget, FinishAction, FinishResult, ...) are aliases below.
 */
sealed class FinishReason {
    /** Back was pressed. */
    object Back : FinishReason()

    /** The screen was closed, by the user or not. */
    data class Close(val byUser: Boolean = false) : FinishReason()

    /** Back to the main screen. */
    object Main : FinishReason()

    /** The whole SDK ends with [result]; null ends it with none. */
    data class Complete(val result: SNSCompletionResult?) : FinishReason()

    /** The step is done; [isSubmitted] when it was sent for review. */
    data class Completed(val isSubmitted: Boolean = false) : FinishReason()

    /** The user cancelled the flow. */
    class Cancel : FinishReason() {
        override fun equals(other: Any?) = other is Cancel
        override fun hashCode() = 1
    }

    companion object {
        operator fun invoke(isSubmitted: Boolean): FinishReason = Completed(isSubmitted)

        // The members as callers reach them through the aliases (FinishTarget.Close(false), ...).
        val Back: FinishReason get() = FinishReason.Back
        val Main: FinishReason get() = FinishReason.Main
        fun Close(byUser: Boolean): FinishReason = FinishReason.Close(byUser)
        fun Complete(result: SNSCompletionResult?): FinishReason = FinishReason.Complete(result)
    }
}

typealias FinishTarget = FinishReason
typealias FinishAction = FinishReason
typealias FinishReasons = FinishReason
typealias BackPressed = FinishReason.Back
typealias Dismissed = FinishReason.Close
typealias SuccessCompletion = FinishReason.Complete
typealias FinishResult = FinishReason.Completed
typealias CompletedResult = FinishReason.Completed
typealias ApprovalResult = FinishReason.Completed
typealias ErrorStateCode = FinishReason.Completed
typealias CancelReason = FinishReason.Cancel
typealias SurveyFinishedState = FinishReason.Cancel

val ClosedByUser: FinishReason = FinishReason.Close(true)
val EmptyCompletion: FinishReason = FinishReason.Complete(null)
