// Stands in for the host library's preview view model: holds the files, the page shown, deletions and additions.
package io.intercom.android.sdk.m5.preview.viewmodel

import androidx.lifecycle.ViewModel
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.m5.preview.model.PreviewUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PreviewViewModel(initial: PreviewUiState) : ViewModel() {
    val state = MutableStateFlow(initial)

    fun onPageSelected(page: Int) = state.update { it.copy(currentPage = page) }

    fun deleteFile(file: IntercomPreviewFile) = state.update {
        val files = it.files - file
        it.copy(files = files, currentPage = it.currentPage.coerceAtMost((files.size - 1).coerceAtLeast(0)))
    }

    fun addFiles(files: List<IntercomPreviewFile>) = state.update { it.copy(files = it.files + files) }
}
