/*
 * Routes every document picked by camera or gallery through a full-screen preview before handing
 * it on. The camera and gallery callbacks both store the picked result in `pendingResult` and open
 * `SNSSimpleDocumentViewerFragment` with request key "REQUEST_PHOTO_VIEWER". The listener
 * registered in `onCreate` reads the preview's verdict from that key's result bundle. On accept it
 * reports the rotation and file to the session, then calls `onDocumentSelected`. On retake it
 * relaunches the source named by `pendingRequest`. Both pending values live in
 * `NullableBundleProperty` delegates.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.os.Parcelable
import androidx.core.os.bundleOf
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.presentation.camera.CameraHelper
import com.ixrevan.sns.internal.features.data.model.common.DocumentPickerResult
import com.ixrevan.sns.internal.features.domain.UserInputRequestSession
import com.ixrevan.sns.internal.features.domain.documents.CameraRequest
import com.ixrevan.sns.internal.features.domain.documents.GalleryRequest
import com.ixrevan.sns.internal.features.domain.documents.PendingDocumentImageData
import com.ixrevan.sns.internal.features.domain.documents.PreviewAccepted
import com.ixrevan.sns.internal.features.domain.documents.PreviewResult
import com.ixrevan.sns.internal.features.domain.documents.PreviewRetake
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.SNSPhotoDocumentPickerFragment2
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SNSSimpleDocumentViewerFragment
import com.ixrevan.sns.internal.features.presentation.questionnaire.SNSQuestionnaireFragment

/**
 * Nested helper driven by `SNSQuestionnaireFragment`; it reads `idDocSetType` from that fragment
 * for the preview arguments.
 */
internal class DocPickerWithPreview(
    fragment: SNSQuestionnaireFragment,
    private val userInputRequestSession: UserInputRequestSession,
    private val onDocumentSelected: (DocumentPickerResult) -> Unit,
) : ScreenHelper(fragment, null) {

    override val tag: String = "DocPickerWithPreview"

    /**
     * The picked result must be saved before navigating, because the preview listener later reads
     * it back from `pendingResult`.
     */
    private val h = CameraHelper(this) { result: DocumentPickerResult ->
        pendingResult = result
        val imageData = PendingDocumentImageData(result.file, result.metadata, null)
        val docSetType = fragment.idDocSetType
        val previewFragment = SNSSimpleDocumentViewerFragment()
        previewFragment.arguments = bundleOf("image_data" to imageData, "doc_set_type" to docSetType)
        fragment.navigateTo(previewFragment.forResult("REQUEST_PHOTO_VIEWER"), "SNSSimpleDocumentViewerFragment")
    }

    /**
     * Same flow as the camera callback, so preview handling does not depend on the image's source.
     */
    private val i = GalleryPicker(this) { result: DocumentPickerResult ->
        pendingResult = result
        val imageData = PendingDocumentImageData(result.file, result.metadata, null)
        val docSetType = fragment.idDocSetType
        val previewFragment = SNSSimpleDocumentViewerFragment()
        previewFragment.arguments = bundleOf("image_data" to imageData, "doc_set_type" to docSetType)
        fragment.navigateTo(previewFragment.forResult("REQUEST_PHOTO_VIEWER"), "SNSSimpleDocumentViewerFragment")
    }

    /**
     * Typed as `Parcelable` so it can hold either a `GalleryRequest` or a `CameraRequest`; the
     * retake branch switches on its runtime type.
     */
    private var pendingRequest: Parcelable? by NullableBundleProperty("PENDING_DOCUMENT_PICKER_REQUEST", Parcelable::class.java)
    private var pendingResult: DocumentPickerResult? by NullableBundleProperty("PENDING_DOCUMENT_PICKER_RESULT", DocumentPickerResult::class.java)

    /**
     * Listens on the activity's fragment manager, scoped to this fragment's view lifecycle, so the
     * listener is removed with the view.
     */
    override fun onCreate() {
        fragment.requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_PHOTO_VIEWER",
            fragment.viewLifecycleOwner,
        ) { _, bundle ->
            when (val previewResult = bundle.getParcelableCompat("result_data", PreviewResult::class.java, null)) {
                is PreviewAccepted -> {
                    val rotation = previewResult.rotation
                    pendingRequest = null
                    val result = pendingResult
                    if (result != null) {
                        pendingResult = null
                        val file = result.file
                        // The session is told about the file only when both the file and the
                        // preview's rotation are non-null, but `onDocumentSelected` still receives
                        // the result either way.
                        if (file != null && rotation != null) {
                            userInputRequestSession.onFileAccepted(rotation, file)
                        }
                        onDocumentSelected(result)
                    }
                }
                is PreviewRetake -> {
                    // The rejected image is dropped; the next pick overwrites `pendingResult`
                    // anyway.
                    pendingResult = null
                    when (val request = pendingRequest) {
                        is GalleryRequest -> {
                            pendingRequest = request
                            // Relaunches the system picker; its result comes back through the
                            // gallery callback and into the preview again.
                            i.storePendingRequest(request)
                        }
                        is CameraRequest -> {
                            // Reopen the camera marked as a retake
                            val retakeRequest = request.copy(retake = true)
                            // Stored with `retake = true` so a further retake from the preview
                            // keeps the flag.
                            pendingRequest = retakeRequest
                            h.fragment.navigateTo(
                                SNSPhotoDocumentPickerFragment2.newInstance(retakeRequest).forResult("REQUEST_CAMERA_PICKER"),
                                "SNSPhotoDocumentPickerFragment2"
                            )
                        }
                    }
                }
                else -> {
                    // A missing or unknown preview result cancels the whole pick and forgets both
                    // pending values.
                    pendingRequest = null
                    pendingResult = null
                }
            }
        }
    }
}
