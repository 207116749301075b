package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker

/** Opens the selector of [document]'s type and issuing country over the preview. */
internal class OpenSelectorEvent(val document: Document) : ViewAction

/** The user chose an eKYC [source] instead of a document in the selector of [step]. */
internal data class EkycSourceSelected(val source: String, val step: String) : ViewAction

/**
 * The identity document-set picker of a photo preview: has the preview open the selector, keeps the
 * chosen document's label, and tells whether pages were picked ([picker]).
 */
internal class IdentityPhotoPreviewHelper(private val document: Document, private val picker: DocumentPicker) {
    var listener: IdentityPhotoPreviewOwner? = null

    /** The chosen document's label; null until the user chose one. */
    var selectedLabel: String? = null

    fun startDoc(@Suppress("UNUSED_PARAMETER") retake: Boolean) {
        listener?.fireEvent(OpenSelectorEvent(document))
    }

    fun hasPhoto(): Boolean = picker.getCurrentResults().isNotEmpty()

    /** With no document chosen, starting over has nothing to go on: the screen finishes. */
    fun shouldFinish(): Boolean = selectedLabel == null
}
