// Stands in for the host library's preview screen state: the files, the page shown and the confirm button's text.
package io.intercom.android.sdk.m5.preview.model

import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile

data class PreviewUiState(
    val files: List<IntercomPreviewFile> = emptyList(),
    val currentPage: Int = 0,
    val confirmationText: String? = null,
)
