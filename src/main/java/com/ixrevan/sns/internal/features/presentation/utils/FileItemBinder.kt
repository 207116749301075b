/*
 * Binds a document item, or an empty slot, onto a file item view and routes its taps to callbacks
 * supplied by the owner. bind fills text, error, image, upload status and click handling from the
 * item's state. bindIcons sets the attachment and bin icons for a group of views and wires removal
 * by position. A tap on an empty slot reports the view id, a tap on a filled one passes the item
 * for retry, and the bin icon reports the view's index.
 */
package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.widget.SNSFileItemView
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.ClickUtils
import com.ixrevan.sns.internal.features.domain.documents.DocumentItem
import com.ixrevan.sns.internal.features.domain.documents.UploadCancelled
import com.ixrevan.sns.internal.features.domain.documents.UploadFinished
import com.ixrevan.sns.internal.features.domain.documents.UploadIdle
import com.ixrevan.sns.internal.features.domain.documents.UploadingProgress

internal class FileItemBinder(
    private val onItemClick: (itemId: Any) -> Unit,
    private val onRemoveClick: (itemId: Any) -> Unit,
    private val onRetryClick: (file: DocumentItem) -> Unit
) {

    fun bind(
        view: SNSFileItemView,
        file: DocumentItem?,
        clickable: Boolean,
        optional: Boolean,
        uploadTexts: UploadTexts
    ) {
        if (file != null) {
            view.setText(if (optional) uploadTexts.optionalDocumentLabel else uploadTexts.documentLabel)
            view.setError(file.error)
            view.setImageBitmap(file.bitmap, file.rotation)
            // Each upload state sets progress, description and stroke together, so a view bound
            // again carries nothing over from its last state. Among filled items, only the idle
            // state keeps the dashed outline.
            when (file.uploadState) {
                is UploadIdle -> {
                    view.setProgress(0, false)
                    view.setDescription(null)
                    view.setStrokeDashed(true)
                }
                is UploadingProgress -> {
                    val progress = file.uploadState.percentage
                    view.setDescription(uploadTexts.uploading)
                    view.setStrokeDashed(false)
                    view.setProgress(progress, false)
                }
                is UploadFinished -> {
                    // After the upload completes, progress is cleared and the processing text is
                    // shown in its place.
                    view.setDescription(uploadTexts.processing)
                    view.setProgress(0, false)
                    view.setStrokeDashed(false)
                }
                is UploadCancelled -> {
                    view.setProgress(0, false)
                    view.setDescription(null)
                    view.setStrokeDashed(false)
                }
            }
            if (clickable) {
                // The bin icon is shown only when the item has a bitmap to display.
                view.setEndIconVisible(file.bitmap != null)
                // Tapping a filled item hands the whole item to the retry callback, not its id.
                ClickUtils.setClickListener({ onRetryClick.invoke(file) }, view)
            } else {
                view.setEndIconVisible(false)
                view.setOnClickListener(null)
            }
        } else {
            view.setEndIconVisible(false)
            view.setText(if (optional) uploadTexts.addOptionalFileLabel else uploadTexts.addFileLabel)
            view.setImageBitmap(null)
            view.setProgress(0, false)
            view.setDescription(null)
            view.setError(null)
            view.setStrokeDashed(true)
            if (clickable) {
                // An empty slot reports the view's id, so the owner must tell slots apart by view
                // id.
                ClickUtils.setClickListener({ onItemClick.invoke(view.id) }, view)
            } else {
                view.setOnClickListener(null)
            }
        }
        // Runs for filled and empty slots alike. A null value clears the suffix when the file is
        // not optional.
        view.setOptionalText(if (optional) uploadTexts.optionalSuffix else null)
    }

    fun bindIcons(vararg views: SNSFileItemView?) {
        // index counts null entries too, so each view's removal index is its argument position,
        // not its position among the non-null views.
        views.forEachIndexed { index, view ->
            if (view != null) {
                view.setStartIcon(DebugFlags.iconHandler.onResolveIcon(view.context, SNSIconHandler.SNSCommonIcons.ATTACHMENT.imageName))
                view.setEndIcon(DebugFlags.iconHandler.onResolveIcon(view.context, SNSIconHandler.SNSCommonIcons.BIN.imageName))
                view.setEndIconClickListener { onRemoveClick.invoke(index) }
            }
        }
    }

}
