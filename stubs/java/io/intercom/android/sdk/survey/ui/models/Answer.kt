// Stands in for the host library's survey answer: none yet, or the text given.
package io.intercom.android.sdk.survey.ui.models

sealed class Answer {
    object NoAnswer : Answer()
    data class SingleAnswer(val answer: String) : Answer()
}
