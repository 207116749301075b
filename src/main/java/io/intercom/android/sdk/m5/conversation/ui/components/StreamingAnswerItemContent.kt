/*
 * Shows a streaming answer as a lazy list item and keeps the list pinned to the bottom while the
 * answer grows. The item reports its measured height, and three effects keyed on the list state
 * decide whether to follow the bottom. A drag stops following, reaching the bottom again resumes
 * it, and each height change while following scrolls to the end. Following starts from whether the
 * list was at the bottom when the item first composed.
 */
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import io.intercom.android.sdk.m5.conversation.ui.components.row.StreamingMessageContent
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

internal class StreamingAnswerItemContent(
    private val lazyListState: LazyListState,
    private val isAtBottom: () -> Boolean,
    private val topGap: Dp,
    private val stateFlow: StateFlow<StreamingAnswerState?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Height in pixels, written by onSizeChanged below. It starts at 0 so the scroll effect
        // skips the pass before the content is first measured.
        val contentHeight = remember { mutableIntStateOf(0) }
        // Sampled only on first composition. After that, only the drag and bottom effects change
        // it.
        var isFollowingBottom by remember { mutableStateOf(isAtBottom()) }

        // Stop following when the user drags the list
        LaunchedEffect(lazyListState) {
            lazyListState.interactionSource.interactions
                .filterIsInstance<DragInteraction.Start>()
                .collect { isFollowingBottom = false }
        }

        // Resume following once the list is back at the bottom
        LaunchedEffect(lazyListState) {
            snapshotFlow { isAtBottom() }
                .collect { if (it) isFollowingBottom = true }
        }

        // Scroll to bottom when content grows while following
        LaunchedEffect(lazyListState) {
            // collectLatest cancels an unfinished scroll when a newer height arrives, so rapid
            // growth scrolls for the latest size only.
            snapshotFlow { contentHeight.intValue }
                .collectLatest { height ->
                    if (height > 0 && isFollowingBottom) {
                        // Passing the largest possible index targets whatever item is last, rather
                        // than a fixed position.
                        lazyListState.scrollToItem(index = Int.MAX_VALUE, scrollOffset = 0)
                    }
                }
        }

        // Each resize writes contentHeight, which feeds the scroll effect above.
        StreamingMessageContent(
            stateFlow = stateFlow,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topGap)
                .onSizeChanged { contentHeight.intValue = it.height },
            isLastPart = true,
        )
    }
}
