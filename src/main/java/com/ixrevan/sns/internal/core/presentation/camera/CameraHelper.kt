package com.ixrevan.sns.internal.core.presentation.camera

import com.ixrevan.sns.internal.core.presentation.common.ScreenHelper
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.DocumentPickerResult
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentCaptureFragment

/**
 * Takes the document camera's pages (the capture screen opened for `REQUEST_CAMERA_PICKER`) and hands each one to
 * [onPhotoTaken] as a picked document.
 */
internal class CameraHelper(
    parent: ScreenHelper,
    private val onPhotoTaken: (DocumentPickerResult) -> Unit,
) : ScreenHelper(parent.fragment, parent) {

    override val tag: String = "CameraHelper"

    override fun onViewCreated() {
        fragment.requireActivity().supportFragmentManager.setFragmentResultListener(REQUEST_CAMERA_PICKER, fragment.viewLifecycleOwner) { _, bundle ->
            bundle.getParcelableArrayList<DocumentPage>(DocumentCaptureFragment.RESULT_PAGES).orEmpty().forEach { page ->
                val file = page.file ?: return@forEach
                onPhotoTaken(DocumentPickerResult(file, page.originalFile ?: file, ""))
            }
        }
    }

    companion object {
        const val REQUEST_CAMERA_PICKER = "REQUEST_CAMERA_PICKER"
    }
}
