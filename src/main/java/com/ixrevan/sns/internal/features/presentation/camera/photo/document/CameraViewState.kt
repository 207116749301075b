package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.core.presentation.base.BaseViewState

/**
 * Defaults show the camera, with no picture progress and no upload.
 */
data class ViewState(
    val showCamera: Boolean = true,
    val showTakePictureProgress: Boolean = false,
    val upload: UploadProgress? = null
) : BaseViewState()
