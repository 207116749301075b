// Stands in for the host library's media preview activity: shows the files handed in (EXTRA_FILES) with the
// preview bottom bar; confirming hands the remaining files back as the result.
package io.intercom.android.sdk.m5.preview.ui

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.m5.preview.model.PreviewUiState
import io.intercom.android.sdk.m5.preview.viewmodel.PreviewViewModel

/**
 * onCreate reads the handed URIs, with a missing extra giving an empty list, and types each
 * through the content resolver, falling back to application/octet-stream. It seeds the view model
 * with them and composes only the bottom bar, bound to that state.
 */
class IntercomPreviewActivity : ComponentActivity() {
    lateinit var viewModel: PreviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uris = intent.getParcelableArrayListExtra(EXTRA_FILES, Uri::class.java).orEmpty()
        val files = uris.map { IntercomPreviewFile(it, contentResolver.getType(it) ?: "application/octet-stream") }
        viewModel = PreviewViewModel(PreviewUiState(files, confirmationText = intent.getStringExtra(EXTRA_CONFIRMATION)))
        setContent {
            val uiState by viewModel.state.collectAsState()
            PreviewBottomBar(
                uiState = uiState,
                onThumbnailClick = viewModel::onPageSelected,
                onCtaClick = PreviewCallbackFunction0(ActivityFunction1Switch(this, 0), uiState, 0)::invoke,
            )
        }
    }

    companion object {
        const val EXTRA_FILES = "intercom_preview_files"
        const val EXTRA_CONFIRMATION = "intercom_preview_confirmation"

        @JvmStatic
        fun closePreview(activity: IntercomPreviewActivity): Any {
            activity.finish()
            return Unit
        }
    }
}
