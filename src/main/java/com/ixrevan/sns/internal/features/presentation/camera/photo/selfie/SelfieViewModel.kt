package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.camera.CameraResult
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.data.model.common.remote.UploadRequest
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentsSelection
import com.ixrevan.sns.internal.features.domain.DocumentsUploader
import com.ixrevan.sns.internal.features.domain.UploadUseCase
import com.ixrevan.sns.internal.features.presentation.camera.CameraState2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The camera part of a photo screen: what it shows around the preview. */
class PhotoCamera {
    internal val mutableState = MutableStateFlow(CameraState2(captureEnabled = true))
    @JvmField val state: StateFlow<CameraState2> = mutableState
}

/**
 * A photo of step [type] (the selfie, or with [DocumentViewModel] a plain document photo): the
 * shutter asks the screen to take the picture ([TakePictureAction]); the picture becomes the step's
 * page, which [upload] sends and submits.
 */
internal open class SelfieViewModel(
    private val handle: SavedStateHandle,
    private val type: StepTypeValue,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val countryCode: String?,
    private val galleryAvailable: Boolean,
) : BaseViewModel<SelfieViewState>(commonRepository, dynamicRepository) {
    @JvmField val camera = PhotoCamera()

    override val documentType: String get() = type.value

    override fun getDefaultState() = SelfieViewState()

    /** The step's title over the preview. */
    override suspend fun onPrepare() {
        super.onPrepare()
        camera.mutableState.value = camera.state.value.copy(hint = getString("sns_step_${type.value}_title"))
    }

    fun takePicture() {
        camera.mutableState.value = camera.state.value.copy(captureEnabled = false, showTakePictureProgress = true)
        fireEvent(TakePictureAction())
    }

    /** The picture as the step's page; null when the camera failed (the shutter works again). */
    fun onCameraResult(result: CameraResult): DocumentPage? {
        camera.mutableState.value = camera.state.value.copy(captureEnabled = true, showTakePictureProgress = false)
        result.error?.let { throwError(it, type.value) }
        return result.file?.let { DocumentPage(it, it, type) }
    }

    /** Uploads [page] as the step's document and submits it; the step is then done. */
    fun upload(page: DocumentPage, uploader: DocumentsUploader, submit: UploadUseCase) {
        viewModelScope.launch {
            showProgress(true)
            runCatching { uploader.upload(DocumentsSelection(Document(type), type.value, listOf(page)), null) }
                .mapCatching { submit.upload(UploadRequest()).getOrThrow() }
                .onSuccess { finish(FinishReason.Completed(true)) }
                .onFailure { throwError(it, type.value) }
            showProgress(false)
        }
    }
}

/** The plain document photo of step [type]: the selfie screen's flow with the back camera. */
internal class DocumentViewModel(
    handle: SavedStateHandle,
    type: StepTypeValue,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    countryCode: String?,
    galleryAvailable: Boolean,
) : SelfieViewModel(handle, type, commonRepository, dynamicRepository, countryCode, galleryAvailable)
