/*
 * Draws a translucent black bar, 100dp tall, with a horizontal strip of file thumbnails and an
 * optional confirm button to its right. PreviewBottomBar holds no state: it reads the file list,
 * current page and confirmation text from PreviewUiState and reports thumbnail taps (as the file's
 * index) and button taps through its two callbacks. ThumbnailList owns the scroll state and a
 * record of which thumbnail indices are on screen. It outlines the current page in white and
 * scrolls that thumbnail into view whenever its index is not among the visible ones.
 */
package io.intercom.android.sdk.m5.preview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.m5.preview.model.PreviewUiState
import io.intercom.android.sdk.ui.theme.IntercomTheme
import kotlinx.coroutines.launch

@Composable
internal fun PreviewBottomBar(
    modifier: Modifier = Modifier,
    uiState: PreviewUiState,
    onThumbnailClick: (Int) -> Unit,
    onCtaClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(color = Color.Black.copy(alpha = 0.5f))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes this box take all width the button leaves over, even when it is empty,
        // so the button stays at the right end.
        Box(modifier = Modifier.weight(1f)) {
            // With zero or one file there is nothing to switch between, so the strip is left out
            // and the box stays empty.
            if (uiState.files.size > 1) {
                ThumbnailList(uiState.files, uiState.currentPage, onThumbnailClick)
            }
        }
        // Null, empty or whitespace-only text hides the button altogether.
        if (!uiState.confirmationText.isNullOrBlank()) {
            Button(
                onClick = onCtaClick,
                modifier = Modifier.padding(end = 16.dp),
                shape = IntercomTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(containerColor = IntercomTheme.colors.action)
            ) {
                Text(text = uiState.confirmationText)
            }
        }
    }
}

@Composable
private fun ThumbnailList(files: List<IntercomPreviewFile>, currentPage: Int, onThumbnailClick: (Int) -> Unit) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val visibleItems = remember { mutableStateOf<List<Int>>(emptyList()) }
    // Keeps track of the indices of the thumbnails currently on screen
    LaunchedEffect("") {
        // snapshotFlow emits again each time the visible indices change as the row scrolls or is
        // laid out. The constant key starts this collector once and keeps it for as long as
        // ThumbnailList stays composed.
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo.map { it.index }
        }.collect {
            visibleItems.value = it
        }
    }
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The position in files serves both to pick the highlighted thumbnail and as the value
        // passed to onThumbnailClick.
        itemsIndexed(files) { index, file ->
            val borderColor = if (currentPage == index) {
                Color.White
            } else {
                Color.Transparent
            }
            // The border is drawn at the outer edge and the padding leaves a 4dp gap inside it.
            // The click area covers only the padded inner part.
            Box(
                modifier = Modifier
                    .border(2.dp, borderColor, RoundedCornerShape(10))
                    .padding(4.dp)
                    .clickable { onThumbnailClick(index) },
                contentAlignment = Alignment.TopStart
            ) {
                ThumbnailPreview(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(10)),
                    contentScale = ContentScale.Crop,
                    file = file
                )
            }
        }
        // Brings the selected thumbnail into view when it is off screen
        if (!visibleItems.value.contains(currentPage)) {
            // For example, with thumbnails 0 to 3 on screen and currentPage 5, this animates the
            // row until item 5 is shown. The next snapshotFlow emission then contains 5, so later
            // passes skip the launch.
            coroutineScope.launch { listState.animateScrollToItem(currentPage) }
        }
    }
}

/** Indices of the thumbnails on screen (the read ThumbnailList's snapshotFlow makes; TargetFunction0Switch id 0). */
fun visibleItemIndices(listState: LazyListState): Any = listState.layoutInfo.visibleItemsInfo.map { it.index }
