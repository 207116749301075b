// Stands in for the host library's streamed message row: shows the latest text of the state flow.
package io.intercom.android.sdk.m5.conversation.ui.components.row

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.m5.conversation.ui.components.StreamingAnswerState
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun StreamingMessageContent(
    stateFlow: StateFlow<StreamingAnswerState?>,
    modifier: Modifier = Modifier,
    isLastPart: Boolean,
) {
    val state by stateFlow.collectAsState()
    Text(text = state?.text.orEmpty(), modifier = modifier)
}
