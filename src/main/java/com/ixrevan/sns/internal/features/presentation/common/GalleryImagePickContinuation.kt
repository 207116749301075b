/*
 * Copies an image picked from the gallery into a temporary file and saves it as a new document
 * page through the view model's picker. Failures are logged instead of thrown. The continuation
 * class forwards its stored arguments to that function when the view model launches it.
 */
package com.ixrevan.sns.internal.features.presentation.common

import android.content.Context
import android.net.Uri
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.log.SNSLoggers
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Continuation for gallery image user picked
 * */
internal suspend fun DocumentsAwareViewModel.galleryImagePick(context: Context, fileName: String, imageUri: Uri): Unit = with(logger) {
    showProgress(true)

    // A null copy result hides the progress and skips the save.
    ConfigurationUtils.copyToTempFile(context, imageUri, fileName).also {
        i("SNSImageDocumentsAwareViewModel", "onGalleryImagePicked: temp file uri - $it")
        if (it == null) showProgress(false)
    }?.let { tempFileUri ->
        if (tempFileUri.path.isNullOrEmpty() || !tempFileUri.scheme.orEmpty().startsWith("file")) {
            // Only a non-empty path with a file scheme can be opened as a File.
            showProgress(false)
            // Because let is inline, this returns from galleryImagePick itself.
            return
        }
        try {
            val fileSource = File(tempFileUri.toString().replace("file://", ""))
            picker.savePage(
                DocumentPage(
                    fileSource,
                    fileSource,
                    id = picker.idGenerator.generateId()
                )
            )
        } catch (e: Throwable) {
            e.message.orEmpty().also { tag ->
                SNSLoggers.logger.e(tag = "SNSImageDocumentsAwareViewModel", message = tag, throwable = e)
            }
        }
    }
}

/** The coroutine the view model launches for [galleryImagePick] of the system picker's [imageUri]. */
internal class GalleryImagePickContinuation(
    private val viewModel: DocumentsAwareViewModel,
    private val context: Context,
    private val fileName: String,
    private val imageUri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.galleryImagePick(context, fileName, imageUri)
}
