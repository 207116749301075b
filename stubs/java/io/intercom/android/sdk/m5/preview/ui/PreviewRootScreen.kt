// Stands in for the host library's preview root screen: its default callbacks and page count.
package io.intercom.android.sdk.m5.preview.ui

import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.m5.preview.model.PreviewUiState

fun defaultOnBackClick(): Any = Unit

fun defaultOnAddFiles(files: List<*>?): Any = Unit

fun defaultOnDeleteClick(file: IntercomPreviewFile?): Any = Unit

fun defaultOnSendClick(files: List<*>?): Any = Unit

fun defaultOnPageSelected(page: Int?): Any = Unit

fun pageCount(uiState: PreviewUiState): Any = uiState.files.size
