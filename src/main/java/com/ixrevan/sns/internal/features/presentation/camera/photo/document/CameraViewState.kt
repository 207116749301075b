package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.core.presentation.base.BaseViewState

/**
 * Defaults show the camera, with no picture progress and no upload.
 */
data class CameraViewState(
    val showCamera: Boolean = true,
    val showTakePictureProgress: Boolean = false,
    @JvmField
    val upload: UploadProgress? = null
) : BaseViewState() {
    companion object {
        /** The reducers' copy of the progress flag and upload: a set bit of [mask] (2 progress, 4 upload) keeps it. */
        @JvmStatic
        fun `copy$default`(state: CameraViewState, showTakePictureProgress: Boolean, upload: UploadProgress?, mask: Int) =
            state.copy(
                showTakePictureProgress = if (mask and 2 != 0) state.showTakePictureProgress else showTakePictureProgress,
                upload = if (mask and 4 != 0) state.upload else upload,
            )
    }
}
