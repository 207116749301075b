package com.ixrevan.sns.internal.features.presentation.preview.photo

import android.graphics.Bitmap
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.PreviewOptions
import com.ixrevan.sns.internal.features.data.model.common.PreviewPayload
import com.ixrevan.sns.internal.features.data.model.common.StepConfig
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentFormState
import com.ixrevan.sns.internal.features.domain.documents.DocumentBatch
import com.ixrevan.sns.internal.features.domain.documents.DocumentHolder
import com.ixrevan.sns.internal.features.domain.documents.DocumentItem
import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.domain.DomainContext
import com.ixrevan.sns.internal.features.domain.FormMetaProvider
import com.ixrevan.sns.internal.features.domain.documents.DocumentsRepository
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdRepository
import com.ixrevan.sns.internal.features.domain.documents.ImageProperties
import com.ixrevan.sns.internal.features.domain.documents.UploadIdle
import com.ixrevan.sns.internal.features.domain.documents.UploadOutcome
import com.ixrevan.sns.internal.features.domain.documents.UploadState
import com.ixrevan.sns.internal.features.domain.utils.Logger2
import com.ixrevan.sns.internal.features.presentation.common.DocumentsAwareViewModel
import com.ixrevan.sns.internal.features.presentation.common.InstructionsShowedIntent
import com.ixrevan.sns.internal.features.presentation.paymentmethod.upload.RemoveDocument
import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties
import com.ixrevan.sns.internal.features.presentation.utils.ContinueEvent
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideStep
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A photo preview: the picked pages (null: none yet), whether they upload, the screen's texts. */
internal data class PhotoPreviewViewState(
    val documents: List<DocumentItem>?,
    val isUploading: Boolean,
    val previousState: ScreenData,
) : ViewState()

/** Asks the user whether the document has another side (the second-side prompt). */
internal object SecondSidePromptEvent : ViewAction

/** Lets the user add one more page (the source choice of the add slot). */
internal object AddPageEvent : ViewAction

/**
 * The photo preview of one document step: the user adds pages (camera or gallery, each through the
 * simple preview, where a camera page can be turned), removes them, and goes on ([onContinue]); the
 * pages are uploaded through the picker, the server's per-page warnings show on the pages and in a
 * sheet, and the step finishes once the server took them all.
 */
internal abstract class PhotoPreviewViewModel(
    protected val document: Document,
    @Suppress("UNUSED_PARAMETER") handle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    @Suppress("UNUSED_PARAMETER") domainContext: DomainContext,
    documentSetDefinition: DocumentPicker,
    private val documentsRepository: DocumentsRepository,
    @Suppress("UNUSED_PARAMETER") formMeta: FormMetaProvider,
    @Suppress("UNUSED_PARAMETER") mrtdRepository: MrtdRepository,
) : DocumentsAwareViewModel(commonRepository, dynamicRepository, documentSetDefinition, Logger2()) {

    /** This preview's session, as its eKYC events name it. */
    val sessionId: String = documentSetDefinition.idGenerator.generateId()

    private val documents = MutableStateFlow<List<DocumentItem>?>(null)
    private val isUploading = MutableStateFlow(false)
    private var warnings: Map<String, CharSequence>? = null

    override val documentType: String? get() = document.type.value

    /** The document type the pages are of (the picker uploads them under it); null: the step's own. */
    var idDocType: String?
        get() = picker.idDocType
        set(value) { picker.idDocType = value }

    /** The issuing country the user chose (the picker sends it with the document type). */
    var country: String?
        get() = picker.country
        set(value) { picker.country = value }

    /** Once the screen's data is there, the step's settings and the applicant go to [onSelectorHandled]. */
    override suspend fun onPrepare() {
        super.onPrepare()
        val data = getData()
        val step = data.config?.findStep(document.type) ?: return
        data.applicant?.let { onSelectorHandled(it, step) }
    }

    /** A screen that lets the user choose the document first does it here; by default nothing. */
    protected open suspend fun onSelectorHandled(applicant: Applicant, config: StepConfig) {}

    /** The user chose the document: its type and issuing country. */
    open fun applyDocumentDetails(state: DocumentFormState) {
        idDocType = state.idDocType
        country = state.country
    }

    /** The instructions were shown ([isFinish]: to their end), [data] their payload. */
    open fun onInstructionsShown(isFinish: Boolean, data: Parcelable?) = onInstructionsShowed(isFinish, data)

    /** The screen is prepared: the held pages are laid out ([loadSettings]). */
    protected suspend fun onPrepared() = loadSettings()

    /** Starts the step over: the pages are dropped and the empty screen is laid out again. */
    protected suspend fun restartStep() {
        picker.finish()
        loadSettings()
    }

    override fun buildViewStateFlow(data: ScreenData): Flow<PhotoPreviewViewState> =
        combine(documents, isUploading) { list, uploading -> PhotoPreviewViewState(list, uploading, data) }

    /**
     * Lays out the pages the picker holds (none at the start) through [process], which also loads
     * the step's settings where a screen has them.
     */
    protected suspend fun loadSettings() =
        process(PreviewPayload(picker.getBitmaps(), picker.getCurrentResults()), PreviewOptions(pickNext = false))

    /** Lists the pages of [payload] with their bitmaps, turns and warnings; [options] may ask for another page. */
    protected open suspend fun process(payload: PreviewPayload, options: PreviewOptions) {
        val bitmaps = payload.bitmaps.photoBitmaps
        val properties = payload.bitmaps.properties
        if (bitmaps.isEmpty()) {
            documents.value = null
            picker.restart(IdentitySide.Front)
            return
        }
        documents.value = payload.pages.mapNotNull { page ->
            val path = page.file?.absolutePath ?: return@mapNotNull null
            DocumentItem(
                image = bitmaps[path] as Bitmap?,
                file = page.file,
                rotation = (properties[path] as ImageProperties?)?.rotation ?: 0,
                isUploaded = properties.containsKey(path),
                path = path,
                caption = warnings?.get(path),
            )
        }
        if (options.pickNext) picker.pickNext()
    }

    override fun handlePickedDocuments(bitmapsWithProperties: BitmapsWithProperties, list: List<DocumentPage>) {
        viewModelScope.launch {
            process(PreviewPayload(bitmapsWithProperties, list), PreviewOptions(picker.hasMultiplePhotos))
            when (getSecondSideStep()) {
                SecondSideStep.Prompt -> fireEvent(SecondSidePromptEvent)
                SecondSideStep.RequestBackSide -> fireEvent(AddPageEvent)
                SecondSideStep.Proceed -> Unit
            }
        }
    }

    /** What follows the pages held (the picker's second-side helper decides). */
    open fun getSecondSideStep(): SecondSideStep = picker.getSecondSideStep()

    /** The user answered the second-side prompt: with [add], the other side is picked next. */
    fun onSecondSideAnswered(add: Boolean) {
        picker.secondSide?.answered = true
        if (add) fireEvent(AddPageEvent)
    }

    /** The user cancelled: the screen closes. */
    override fun onCancel() = finish(com.ixrevan.sns.internal.core.common.ClosedByUser)

    /** The user goes on with the pages: by default the screen submits them ([ContinueEvent]). */
    open fun onContinue() {
        fireEvent(ContinueEvent)
    }

    /** The step moves on without submitting from this screen. */
    protected fun proceed() {
        picker.finish()
        finish(FinishReason.Completed())
    }

    /** Submits the pages, unless one still carries the server's warning: that one shows in the sheet. */
    override fun uploadDocuments() {
        val warned = documents.value?.firstOrNull { !it.error.isNullOrEmpty() }
        if (warned != null) {
            viewModelScope.launch { showWarningBottomSheet(warned.error!!, getString("sns_alert_action_dismiss")) }
        } else {
            warnings = null
            super.uploadDocuments()
        }
    }

    override suspend fun processDocuments(uploadOutcome: UploadOutcome) {
        isUploading.value = false
        when (uploadOutcome) {
            is DocumentHolder -> {
                picker.finish()
                finish(FinishReason.Completed(isSubmitted = true))
            }
            is DocumentBatch -> {
                warnings = documentsRepository.getWarnings(picker.documentKind, uploadOutcome, getData().strings).getOrNull()
                documents.update { list -> list?.map { it.copy(caption = warnings?.get(it.path), state = UploadIdle.instance) } }
                warnings?.values?.firstOrNull()?.let { showWarningBottomSheet(it, getString("sns_alert_action_dismiss")) }
            }
            else -> Unit
        }
    }

    override fun onDocumentResult(documentPage: DocumentPage, uploadState: UploadState, code: Int) {
        isUploading.value = true
        documents.update { list -> list?.map { if (it.file == documentPage.file) it.copy(state = uploadState) else it } }
    }

    override fun showError(message: String?, throwable: Throwable) {
        isUploading.value = false
        throwError(throwable, message)
    }

    override fun rotateImage(rotation: Int, file: File?) {
        documents.update { list -> list?.map { if (it.file == file) it.copy(rotation = rotation) else it } }
    }

    override fun intent(intent: ViewIntent) {
        if (intent is InstructionsShowedIntent) return onInstructionsShown(intent.success, intent.payload)
        if (intent !is RemoveDocument) return super.intent(intent)
        picker.remove(intent.document)
        documents.update { list -> list?.minus(intent.document) }
    }
}
