package com.ixrevan.sns.internal.features.presentation.common

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.features.data.model.common.CaptureData
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.domain.documents.DocumentInteractor
import com.ixrevan.sns.internal.features.domain.documents.UploadEvent
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** The instructions screen closed; [payload] is the action it asks for. */
internal class InstructionsShowedIntent(@JvmField val success: Boolean, @JvmField val payload: Parcelable?) : ViewIntent

/** The camera answered [resultCode] for [page]. */
internal class PhotoPickResultIntent(@JvmField val page: DocumentPage, @JvmField val data: CaptureData?, @JvmField val resultCode: Int) : ViewIntent

internal class DismissBottomSheetIntent : ViewIntent

/** The user rotated the picked image [file] to [rotation] degrees. */
internal class RotateImageIntent(@JvmField val file: File, @JvmField val rotation: Int) : ViewIntent

/** The preview screen's answer. */
internal class PreviewShowedIntent(@JvmField val result: UploadEvent) : ViewIntent

/** The system picker gave [uri]; its copy is named [mimeType]. */
internal class GalleryImagePickedIntent(@JvmField val context: Context, @JvmField val mimeType: String, @JvmField val uri: Uri) : ViewIntent

/** The fragment shows [preview] in the simple preview screen. */
internal class ShowPreviewEvent(@JvmField val preview: DocumentInteractor) : ViewAction

/** Resolves nothing before the first intent: the documents screen has no instructions step of its own. */
internal class InstructionsResolver(
    private val viewModel: DocumentsAwareViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.showProgress(false)
}

/** The camera took [page]: the picker keeps it and shows it for a preview. */
internal class PhotoPickResultContinuation(
    @Suppress("UNUSED_PARAMETER") data: CaptureData?,
    private val viewModel: DocumentsAwareViewModel,
    private val page: DocumentPage,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.picker.savePage(page)
}

/** The camera failed: the screen ends. */
internal class PhotoPickFailureContinuation(
    private val viewModel: DocumentsAwareViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fireEvent(CloseEvent.INSTANCE)
}
