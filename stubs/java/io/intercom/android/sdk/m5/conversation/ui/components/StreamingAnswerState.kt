// Stands in for the host library's streamed-answer state: the answer's text received so far.
package io.intercom.android.sdk.m5.conversation.ui.components

internal data class StreamingAnswerState(val text: String)
