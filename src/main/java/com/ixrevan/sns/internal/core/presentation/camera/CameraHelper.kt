package com.ixrevan.sns.internal.core.presentation.camera

import androidx.core.os.bundleOf
import com.ixrevan.sns.internal.core.presentation.common.ScreenHelper
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.DocumentPickerResult
import com.ixrevan.sns.internal.features.domain.documents.PreferredDocumentRequest
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentCaptureFragment
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentPickerFragmentFactory

/**
 * Opens the document camera ([openCamera]) and takes its pages (the capture screen opened for `REQUEST_CAMERA_PICKER`),
 * handing each one to [onPhotoTaken] as a picked document; without [onPhotoTaken] the screen takes the camera's answer itself.
 */
internal class CameraHelper(
    parent: ScreenHelper,
    private val onPhotoTaken: ((DocumentPickerResult) -> Unit)? = null,
) : ScreenHelper(parent.fragment, parent) {

    override val tag: String = "CameraHelper"

    override fun onViewCreated() {
        val onPhotoTaken = onPhotoTaken ?: return
        fragment.requireActivity().supportFragmentManager.setFragmentResultListener(REQUEST_CAMERA_PICKER, fragment.viewLifecycleOwner) { _, bundle ->
            bundle.getParcelableArrayList<DocumentPage>(DocumentCaptureFragment.RESULT_PAGES).orEmpty().forEach { page ->
                val file = page.file ?: return@forEach
                onPhotoTaken(DocumentPickerResult(file, page.originalFile ?: file, ""))
            }
        }
    }

    /** Opens the camera for [request]; its pages come back as taken, the screen that asked uploads them itself. */
    fun openCamera(request: PreferredDocumentRequest) {
        val camera = DocumentPickerFragmentFactory.newInstance(request)
        camera.arguments = (camera.arguments ?: bundleOf()).apply { putBoolean(EXTRA_HAND_BACK_PAGES, true) }
        fragment.navigateTo(camera.forResult(REQUEST_CAMERA_PICKER), "DocumentCapture")
    }

    companion object {
        const val REQUEST_CAMERA_PICKER = "REQUEST_CAMERA_PICKER"

        /** The capture's argument asking it to hand the pages back without uploading them. */
        const val EXTRA_HAND_BACK_PAGES = "EXTRA_HAND_BACK_PAGES"
    }
}
