package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.core.common.decodeScaledBitmap
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.common.AppSettings
import com.ixrevan.sns.internal.core.common.ResourceProvider
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.CaptureConfigUseCase
import com.ixrevan.sns.internal.features.domain.DocumentSelector
import com.ixrevan.sns.internal.features.domain.DocumentSender
import com.ixrevan.sns.internal.features.domain.DocumentUseCase
import com.ixrevan.sns.internal.features.domain.DocumentsInteractor
import com.ixrevan.sns.internal.features.domain.DocumentsUseCase
import com.ixrevan.sns.internal.features.domain.DomainServices
import com.ixrevan.sns.internal.features.domain.ResultMapper
import com.ixrevan.sns.internal.features.domain.UploadDocumentUseCase
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReadUseCase
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdResultUseCase
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdScanner
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdValidator
import com.ixrevan.sns.internal.features.domain.utils.Logger2
import com.ixrevan.sns.internal.features.domain.DocumentsUploader
import com.ixrevan.sns.internal.features.domain.documents.DocumentBatch
import com.ixrevan.sns.internal.features.domain.documents.DocumentHolder
import com.ixrevan.sns.internal.features.domain.DocumentsSelection
import com.ixrevan.sns.internal.features.domain.UploadCallback
import com.ixrevan.sns.internal.features.domain.documents.DocumentItem
import com.ixrevan.sns.internal.features.domain.documents.SelectedDocument
import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.presentation.common.DocumentsAwareViewModel
import com.ixrevan.sns.internal.features.domain.documents.ImageProperties
import continuation.ContinuationImpl
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Told what the picker has: nothing, picked pages (with their bitmaps), or that the camera is to open. */
internal interface DocumentPickerListener {
    fun onNothingPicked(currentResultsEmpty: Boolean)

    fun showCamera(retake: Boolean)

    /** Returns its result, or COROUTINE_SUSPENDED and resumes [continuation] later. */
    fun onDocumentsPicked(bitmapsWithProperties: BitmapsWithProperties, list: List<*>, continuation: ContinuationImpl): Any?
}

/**
 * The view model asks for the camera of [document], as a retake or not; the pages are of [idDocType] issued by
 * [country] (null: not chosen).
 */
internal data class OpenCameraEvent(val document: Document, val retake: Boolean, val idDocType: String? = null, val country: String? = null) : ViewAction

/**
 * Keeps the pages picked for one [document] (camera or gallery), with the rotation the user gave
 * each, and hands them with their bitmaps to its [listener]; uploads them with the chosen document
 * type and issuing country ([sender]), each page once.
 */
internal open class DocumentPicker @JvmOverloads constructor(
    private val document: Document,
    private val uploader: DocumentsUploader,
    protected val sender: DocumentSender? = null,
    @JvmField val secondSide: SecondSideDialogHelper? = null,
) {
    /** The common photo preview's picker: the pages go up through [services]; [secondSide] follows the first page. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        document: Document, handle: SavedStateHandle, dynamicRepository: DynamicRepository, documentSelector: DocumentSelector,
        resultMapper: ResultMapper, services: DomainServices, resourceProvider: ResourceProvider, documentUseCase: DocumentUseCase,
        logger: Logger2, mrtdScanner: MrtdScanner, mrtdValidator: MrtdValidator, secondSide: SecondSideDialogHelper,
    ) : this(document, services.uploader(), services.sender(), secondSide)

    /** The old proof of address's picker: the pages go up through [upload]; [secondSide] follows the first page. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        document: Document, handle: SavedStateHandle, dynamicRepository: DynamicRepository, documentsUseCase: DocumentsUseCase,
        captureConfig: CaptureConfigUseCase, upload: UploadDocumentUseCase, appSettings: AppSettings, interactor: DocumentsInteractor,
        logger: Logger2, mrtdRead: MrtdReadUseCase, mrtdResult: MrtdResultUseCase, secondSide: SecondSideHandler,
    ) : this(document, upload.uploader(), upload.sender(), secondSide)

    @JvmField
    var listener: DocumentPickerListener? = null

    /** The document takes more than one page: after each camera page the camera opens for the next ([pickNext]). */
    var hasMultiplePhotos = false

    /** The document's type, as its uploads and warnings are named. */
    val documentKind: String get() = document.type.value

    /** The document type the pages are uploaded under; null: the step's own. */
    var idDocType: String? = null

    /** The level's config the picker's screen works with (null: not given). */
    var config: AppConfig? = null

    /** The issuing country the user chose; sent with the document type before the pages. */
    var country: String? = null

    /** Paths of the pages the server took; they are not sent again. */
    private val accepted = HashSet<String>()

    val idGenerator = IdGenerator()

    private val pages = mutableListOf<DocumentPage>()
    private val rotations = HashMap<String, Int>()

    /** The pages picked so far, in order. */
    fun getCurrentResults(): List<DocumentPage> = pages.toList()

    /** The side being picked ([selectSide]). */
    val sideHolder = SideHolder()

    /** Picking goes on with [side]. */
    fun selectSide(side: IdentitySide) {
        sideHolder.side = side
    }

    /** The pages picked so far, in order (as the v2 capture reads them). */
    fun getPages(): List<DocumentPage> = pages.toList()

    /** The picked pages become [list]. */
    fun setPages(list: List<DocumentPage>) {
        pages.clear()
        pages += list
    }

    /** The pages waiting for upload: the picked ones the server has not taken yet. */
    fun getPendingFiles(): List<DocumentPage> = pages.filter { it.file?.absolutePath !in accepted }

    /** Adds [page] and shows it to the listener for a preview. */
    suspend fun savePage(page: DocumentPage) {
        pages += page
        val listener = listener ?: return
        val bitmaps = bitmapsOf(listOf(page))
        suspendCoroutineUninterceptedOrReturn<Any?> { listener.onDocumentsPicked(bitmaps, listOf(page), ContinuationImpl(it)) }
    }

    /** The preview of [file] was not accepted (back or retake): its page is dropped. */
    fun handlePreviewResult(file: File?) {
        pages.removeAll { it.file == file }
        rotations.remove(file?.absolutePath)
        if (pages.isEmpty()) listener?.onNothingPicked(true)
    }

    fun setRotation(rotation: Int, file: File) {
        rotations[file.absolutePath] = rotation
    }

    suspend fun rotateImage(rotation: Int, file: File) = setRotation(rotation, file)

    /** The picked pages' bitmaps and properties, both by file path. */
    suspend fun getBitmaps(): BitmapsWithProperties = bitmapsOf(pages)

    /**
     * Another page is wanted: the camera opens for it while no page held is final (a gallery file is final: the list
     * stays and its add slot offers the sources, as the source picker's continuation has it).
     */
    fun pickNext() {
        if (pages.none { it.isFinal }) listener?.showCamera(false)
    }

    /** Drops every page; picking starts again from [side]. */
    fun restart(side: IdentitySide) {
        selectSide(side)
        pages.clear()
        rotations.clear()
        accepted.clear()
    }

    /** The document was uploaded: nothing is left to pick. */
    fun finish() = restart(IdentitySide.Front)

    /** Drops [item]'s page. */
    fun remove(item: DocumentItem) {
        pages.removeAll { it.file == item.file }
    }

    /** Picking starts again from [side] (the proof of address's name for [restart]). */
    fun pickDocument(side: IdentitySide) = restart(side)

    /** The document was uploaded (the proof of address's name for [finish]). */
    fun onDocumentsUploaded() = finish()

    /** Drops [item]'s page (the proof of address's page, by its file as [remove]). */
    fun removeDocument(item: SelectedDocument) {
        pages.removeAll { it.file == item.file }
    }

    /**
     * Uploads the picked pages: progress goes to [viewModel]'s onDocumentResult, the outcome to its
     * processDocuments (the document when the server took every page, else the pages it refused with
     * a warning each), a failure to its showError.
     */
    suspend fun upload(viewModel: DocumentsAwareViewModel) {
        uploader.uploadCallback = UploadCallback { page, state, total -> viewModel.onDocumentResult(page, state, total) }
        val sent = getPendingFiles()
        val items = runCatching {
            if (sender != null && (idDocType != null || country != null)) sender.sendDocument(document, idDocType, country)
            if (sent.isEmpty()) emptyList() else uploader.upload(DocumentsSelection(document, idDocType, sent), null)
        }.getOrElse { return viewModel.showError(documentKind, it) }
        sent.zip(items).filter { (_, item) -> item.remoteDocument?.valid == true }.forEach { (page, _) -> page.file?.let { accepted += it.absolutePath } }
        val refused = sent.zip(items).filter { (_, item) -> item.remoteDocument?.valid != true }.mapNotNull { it.first.file?.absolutePath }
        viewModel.processDocuments(
            if (refused.isEmpty()) DocumentHolder(document)
            else DocumentBatch(true, refused, refused.map { WARNING_UNREADABLE }, items, documentKind)
        )
    }

    /** What follows the pages held: another side asked for, or nothing. */
    open fun getSecondSideStep(): SecondSideStep = secondSide?.getSecondSideStep(pages.size) ?: SecondSideStep.Proceed

    /** What opens the camera for this document. */
    fun loadInstructions(retake: Boolean): ViewAction? = OpenCameraEvent(document, retake, idDocType, country)

    private suspend fun bitmapsOf(list: List<DocumentPage>): BitmapsWithProperties = withContext(Dispatchers.IO) {
        val files = list.mapNotNull { it.file }
        BitmapsWithProperties(
            files.associate { it.absolutePath to decodeScaledBitmap(it, 1920) },
            files.associate { it.absolutePath to ImageProperties(rotations[it.absolutePath] ?: 0) },
        )
    }

    companion object {
        /** The warning (a server string key) for a page the server couldn't read. */
        const val WARNING_UNREADABLE = "sns_document_warning_unreadable"
    }

    /** Holds the side being picked; the first side at the start. */
    class SideHolder {
        internal var side = IdentitySide.Front

        fun value(): IdentitySide = side
    }

    class IdGenerator {
        fun generateId(): String = UUID.randomUUID().toString()
    }
}
