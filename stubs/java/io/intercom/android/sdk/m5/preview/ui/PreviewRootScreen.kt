// Stands in for the host library's preview root screen: its content (the title, the page shown and the bottom bar),
// its restart lambda, default callbacks, page count and the top bar's action (opens the page's file in a viewer).
package io.intercom.android.sdk.m5.preview.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.m5.preview.model.PreviewUiState
import io.intercom.android.sdk.m5.preview.viewmodel.PreviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The defaults return Unit and pageCount gives the file count. The content shows the optional
 * title, the current page's file (nothing when the page index is out of range) and the bottom bar,
 * whose button sends the state's files. onActionClick opens the current file in a new-task
 * ACTION_VIEW activity.
 */
fun defaultOnBackClick(): Any = Unit

fun defaultOnAddFiles(files: List<*>?): Any = Unit

fun defaultOnDeleteClick(file: IntercomPreviewFile?): Any = Unit

fun defaultOnSendClick(files: List<*>?): Any = Unit

fun defaultOnPageSelected(page: Int?): Any = Unit

fun pageCount(uiState: PreviewUiState): Any = uiState.files.size

@Composable
internal fun PreviewRootScreenContent(
    modifier: Modifier, uiState: PreviewUiState, title: String?, onAddFiles: (List<*>) -> Any, onDeleteClick: (IntercomPreviewFile) -> Any,
    onSendClick: (List<*>) -> Any, onBackClick: () -> Any, onPageSelected: (Int) -> Any,
) = Column(modifier) {
    if (title != null) Text(title)
    uiState.files.getOrNull(uiState.currentPage)?.let { PreviewUri(Modifier.weight(1f), it, true, ::onVideoLoadingChanged) }
    PreviewBottomBar(uiState = uiState, onThumbnailClick = { onPageSelected(it) }, onCtaClick = { onSendClick(uiState.files) })
}

fun recomposePreviewRootScreenContent(
    modifier: Modifier, uiState: PreviewUiState, title: String?, onAddFiles: (List<*>) -> Any, onDeleteClick: (IntercomPreviewFile) -> Any,
    onSendClick: (List<*>) -> Any, onBackClick: () -> Any, onPageSelected: (Int) -> Any, changed: Int, defaults: Int, composer: Composer, flags: Int,
): Any = restart(composer, changed) {
    PreviewRootScreenContent(modifier, uiState, title, onAddFiles, onDeleteClick, onSendClick, onBackClick, onPageSelected)
}

fun onActionClick(viewModel: PreviewViewModel, uiState: PreviewUiState, context: Context): Any {
    val file = uiState.files.getOrNull(uiState.currentPage) ?: return Unit
    context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(file.uri, file.mimeType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    return Unit
}

fun launchScrollToPage(scope: CoroutineScope, pager: PagerState, page: Int): Any = scope.launch { pager.animateScrollToPage(page) }
