/*
 * Runs the proof-of-address upload screen: it keeps the picked pages, their upload progress and
 * warnings, and builds the content for the examples dialog and the document-type hints from remote
 * config. Three mutable flows (step, pages, uploading flag) are combined into the view state, so
 * each callback here only updates one of them. Picker callbacks fill and edit the page list, and
 * upload callbacks from the base class set the progress of each page. The finish result either
 * fires an uploaded event or attaches warnings, and while any page carries a warning,
 * uploadDocuments will not start a new upload.
 */
package com.ixrevan.sns.internal.features.presentation.poa

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.IntentState
import com.ixrevan.sns.core.presentation.base.ViewStateContext
import com.ixrevan.sns.internal.core.common.formatText
import com.ixrevan.sns.internal.core.domain.ServiceLocator
import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.model.common.AttachedDocument
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.PoaDocumentType
import com.ixrevan.sns.internal.features.data.model.common.PoaPreset
import com.ixrevan.sns.internal.features.data.model.common.getLocalizedString
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.domain.DocumentsUseCase
import com.ixrevan.sns.internal.features.domain.documents.DocumentUploader
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUploadCancelled
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUploadFailed
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUploadResult
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUploadSkipped
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUploadWarnings
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUploaded
import com.ixrevan.sns.internal.features.domain.documents.SelectedDocument
import com.ixrevan.sns.internal.features.domain.documents.UploadIdle
import com.ixrevan.sns.internal.features.domain.documents.UploadIdle.instance as UploadIdle
import com.ixrevan.sns.internal.features.domain.documents.UploadStatus
import com.ixrevan.sns.internal.features.domain.utils.StepLogger
import com.ixrevan.sns.internal.features.presentation.common.ImageDocumentsAwareViewModel
import com.ixrevan.sns.internal.features.presentation.common.getStrings
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import com.ixrevan.sns.internal.features.presentation.utils.PickedDocuments
import com.ixrevan.sns.internal.features.presentation.utils.documentKey
import com.ixrevan.sns.internal.features.presentation.poa.ProofOfAddressViewModel as SNSProofOfAddressViewModelV2
import kotlinx.coroutines.flow.combine
import com.ixrevan.sns.internal.log.SdkLogger
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Edits and uploads the pages of a single proof-of-address document; the document supplies the
 * type string and is sent back in the uploaded event.
 */
internal class ProofOfAddressViewModel(
    private val document: Document,
    commonRepository: CommonRepository,
    private val documents: DocumentsUseCase,
    private val dynamicRepository: DynamicRepository,
    private val documentUploader: DocumentUploader,
    picker: DocumentPicker,
    private val logger: StepLogger,
    private val config: ServiceLocator
) : ImageDocumentsAwareViewModel(commonRepository, dynamicRepository, picker, logger) {

    companion object {

        /**
         * Rotation used for a page whose key has no entry in the picker's rotation map.
         */
        const val DEFAULT_INDEX = 0
    }

    /** The screen's steps (one: the pages' upload). */
    enum class Step { DOC_UPLOAD }

    /**
     * Warning text keyed by page path. It is kept after showWarnings so that pages picked again
     * get their warnings back, and it is cleared only when an upload starts with no warnings.
     */
    private var warnings: Map<String, CharSequence>? = null

    private var showHints = true

    private val pickerConfig: StateFlow<AppConfig?> = flow {
        emit(picker.config)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * This is the only step, so the state always reports DOC_UPLOAD.
     */
    private val step = MutableStateFlow(SNSProofOfAddressViewModelV2.Step.DOC_UPLOAD)

    /**
     * Null means no pages are selected; it is reset to null when the picker returns no bitmaps.
     */
    private val selectedDocuments = MutableStateFlow<List<SelectedDocument>?>(null)

    /**
     * Set to true by every progress callback, and set back to false on finish, on error, or when a
     * warning blocks the upload.
     */
    private val isUploading = MutableStateFlow(false)

    /**
     * combine emits a new state whenever any one of the three flows changes, and the caller's
     * context is passed along as previousState.
     */
    override fun buildViewStateFlow(state: ViewStateContext): Flow<ProofOfAddressViewState> =
        combine(step, selectedDocuments, isUploading) { documentStep, documents, uploading ->
            ProofOfAddressViewState(
                step = documentStep,
                documents = documents,
                isUploading = uploading,
                previousState = state
            )
        }

    override suspend fun onDocumentsUploadFinished(result: DocumentsUploadResult) {
        logger.d("SNSPoaViewModelV2", "onDocumentsUploadFinished, $result")
        // The flag is cleared before the result is handled, so every outcome, including the empty
        // branch, stops the uploading state.
        isUploading.update { false }

        when (result) {
            is DocumentsUploaded -> {
                // The picker is told first, and then the screen learns that the document is done.
                picker.onDocumentsUploaded()
                fireEvent(DocumentUploadedEvent(document))
            }
            is DocumentsUploadWarnings -> showWarnings(result)
            is DocumentsUploadCancelled, is DocumentsUploadFailed, is DocumentsUploadSkipped -> {
            }
        }
    }

    /**
     * Sets or clears the warning on every page and resets each page to idle so it can be retried.
     * If buildWarnings fails, getOrNull yields null, which clears every warning. For example, a
     * map {"/a.jpg" to "w"} gives the page whose path is "/a.jpg" the warning "w" and every other
     * page a null warning.
     */
    suspend fun showWarnings(result: DocumentsUploadWarnings) {
        logger.d("SNSPoaViewModelV2", "Show warnings")

        val validateDocumentsResult =
            documentUploader.buildWarnings(picker.config, result, getStrings())
                .getOrNull()

        warnings = validateDocumentsResult
        selectedDocuments.update { documents ->
            documents?.map { postUploadResult ->
                postUploadResult.copy(
                    warning = validateDocumentsResult?.get(postUploadResult.path),
                    status = UploadIdle
                )
            }
        }
    }

    override fun onDocumentsUploadError(requestID: String?, exception: Throwable) {
        logger.e("SNSPoaViewModelV2", "onDocumentsUploadError", exception)
        isUploading.update { false }
        // The exception and request id go to the base class's error handling once the uploading
        // state is off.
        throwError(exception, requestID)
    }

    override fun onDocumentUploadProgress(idDocTypeData: AttachedDocument, documentUpload: UploadStatus, doc: Int) {
        SdkLogger.i("SNSPoaViewModelV2", "Upload progress ${documentKey(idDocTypeData)}:$documentUpload, total:$doc")
        isUploading.update { true }
        // Only the page whose path equals the uploaded file's absolute path gets the new status;
        // every other page is kept unchanged.
        selectedDocuments.update { documents ->
            documents?.map { document ->
                if (document.path == idDocTypeData.file?.absolutePath) {
                    document.copy(status = documentUpload)
                } else {
                    document
                }
            }
        }
    }

    override fun onDocumentsSelected(result: PickedDocuments, attachedDocuments: List<AttachedDocument>): Unit {
        logger.d("SNSPoaViewModelV2", "onDocumentsSelected, $attachedDocuments")
        val bitmapMap = result.bitmaps
        val pagesMap = result.rotations

        // No bitmaps means the selection was emptied, so the list is cleared and the picker is
        // opened again for the front side.
        if (bitmapMap.isEmpty()) {
            selectedDocuments.value = null
            picker.pickDocument(IdentitySide.Front)
            return Unit
        }

        val assembledPages = ArrayList<SelectedDocument>()
        // One page is built per attached document in the same order, and documents without a key
        // are skipped.
        attachedDocuments.forEach { attachedDocument ->
            val key = documentKey(attachedDocument) ?: return@forEach
            val rotation = pagesMap[key]
            val pageBuilder = SelectedDocument(
                bitmap = bitmapMap[key],
                file = attachedDocument.file,
                rotation = rotation?.angle ?: DEFAULT_INDEX,
                hasRotation = pagesMap.containsKey(key),
                path = key,
                warning = warnings?.get(key)
            )
            assembledPages.add(pageBuilder)
        }

        selectedDocuments.value = assembledPages

        return Unit
    }

    override fun onImageRotationChanged(rotation: Int, file: File?) {
        logger.d("SNSPoaViewModelV2", "onImageRotationChanged, $rotation, $file")
        // Pages are matched by File equality, so every page with that file gets the new rotation.
        selectedDocuments.update { documents ->
            documents?.map {
                if (it.file == file) it.copy(rotation = rotation) else it
            }
        }
    }

    /** The user cancelled: the screen closes. */
    override fun onCancel() = finish(com.ixrevan.sns.internal.core.common.ClosedByUser)

    override fun uploadDocuments() {
        logger.d("SNSPoaViewModelV2", "uploadDocuments")
        // Any page with a non-empty warning blocks the upload; only the first such page is reset
        // to idle and the flag is cleared.
        val documentWithWarning = selectedDocuments.value?.firstOrNull { it.warning.isNullOrEmpty().not() }
        if (documentWithWarning != null) {
            viewModelScope.launch {
                selectedDocuments.update { documents ->
                    documents?.map { if (it == documentWithWarning) it.copy(status = UploadIdle) else it }
                }
                isUploading.update { false }
            }
        } else {
            // Old warnings are dropped before uploading so that pages picked afterwards are not
            // tagged with them.
            warnings = null
            super.uploadDocuments()
        }
    }

    override fun intent(intent: IntentState) {
        when (intent) {
            is ShowMoreExamplesIntent -> viewModelScope.launch {
                buildMoreExamplesEvent(intent.preset)?.let { fireEvent(it) }
            }

            is RemoveDocumentIntent -> {
                picker.removeDocument(intent.document)
                // remove drops the first equal element; a null list stays null.
                selectedDocuments.update { currentDocuments ->
                    currentDocuments?.toMutableList()?.apply { remove(intent.document) }
                }
            }

            else -> super.intent(intent)
        }
    }

    override val documentType: String? get() = document.type.value

    suspend fun buildMoreExamplesEvent(preset: PoaPreset?): MoreExamplesEvent? {
        logger.d("SNSPoaViewModelV2", "buildMoreExamplesEvent, preset = $preset")
        if (preset == null) return null
        // Returns null when the config has no data; a non-AppConfig value would make the cast
        // throw.
        val appConfig = dynamicRepository.getConfig(false).data as AppConfig? ?: return null

        val examples = ArrayList<PoaInstructionItem>()
        val instructions = ArrayList<PoaInstructionItem>()
        val validMonths = getString("sns_poa_instructions_validMonth")
        // The POI-as-POA entry, when it is enabled and has a title, is listed before the
        // configured types.
        if (preset.poiAsPoa?.enabled == true) {
            val title = getLocalizedString("POA.documentTypes.poiAsPoa.title", appConfig.localization)
            title?.let { examples.add(PoaInstructionItem(title)) }
        }
        preset.documentTypes?.forEach { documentType ->
            val title = getLocalizedString(
                String.format("POA.documentTypes.%s.title", documentType.type),
                appConfig.localization
            )
            // validMonths is truncated to an integer, so 3.0 becomes "3" in place of
            // {poaValidMonths}; a missing value replaces the placeholder with an empty string.
            val months = validMonths?.replace("{poaValidMonths}", documentType.validMonths?.toInt()?.toString() ?: "")

            val subTypes = getSubTypes(documentType, appConfig)
            // The subtypes are shown as one comma-separated line, which is empty when none
            // resolve.
            examples.add(PoaInstructionItem(title, months, subTypes.joinToString(", ")))
        }

        // Each line of the localized list becomes its own instruction item.
        getString("sns_poa_instructions_weDontAcceptList")?.let { instruction ->
            instruction.split("\n").forEach { instructions.add(PoaInstructionItem(it)) }
        }

        val weAccept = getString("sns_poa_instructions_weAccept")
        val weAcceptIcon = SNSIconHandler.SNSCommonIcons.SUCCESS_FILLED.imageName
        val weDontAccept = getString("sns_poa_instructions_weDontAccept")
        val weDontAcceptIcon = SNSIconHandler.SNSCommonIcons.FAILURE_FILLED.imageName
        val okAction = getString("sns_alert_action_dismiss")

        return MoreExamplesEvent(
            weAccept,
            weAcceptIcon,
            examples,
            weDontAccept,
            weDontAcceptIcon,
            instructions,
            okAction
        )
    }

    /**
     * Returns null only for a null preset, otherwise a possibly empty list: first the POI-as-POA
     * title, then types without a title are skipped.
     */
    fun buildDocumentTypesHint(
        appConfig: AppConfig,
        preset: PoaPreset?,
        strings: LocalizedStrings
    ): ArrayList<CharSequence>? {
        if (preset == null) return null
        val hints = ArrayList<CharSequence>()
        if (preset.poiAsPoa?.enabled == true) {
            val title = getLocalizedString("POA.documentTypes.poiAsPoa.title", appConfig.localization)
            if (title != null) {
                addHint(title, hints)
            }
        }
        val validMonths = strings.get("sns_poa_instructions_validMonthShort")
        // Only the first three document types are listed in the hint
        preset.documentTypes?.take(3)?.forEach { documentType ->
            val key = String.format("POA.documentTypes.%s.title", documentType.type)
            val months = validMonths?.replace(
                "{poaValidMonths}",
                documentType.validMonths?.toInt()?.toString() ?: ""
            )
            var title = getLocalizedString(key, appConfig.localization)
            if (title != null) {
                // With title "T" and months "M" the hint reads "T (M)"; blank months leave just
                // "T".
                if (!months.isNullOrBlank()) {
                    title = "$title ($months)"
                }
                addHint(title, hints)
            }
        }
        return hints
    }

    fun addHint(text: String, hints: ArrayList<CharSequence>) {
        // Each hint is prefixed with "* " before being formatted with the configured text format.
        hints.add(formatText("* $text", config.settings.textFormat))
    }

    /**
     * Resolves the display names of a type's subtypes, dropping those without a localized string.
     */
    fun getSubTypes(
        documentType: PoaDocumentType,
        appConfig: AppConfig
    ): ArrayList<String> {
        val subTypes = ArrayList<String>()
        val types = documentType.subTypes
        // Without subtypes, the type's label is used, or its title as a fallback, and the result
        // is empty if neither exists.
        if (!types.isNullOrEmpty()) {
            types.forEach { subType ->
                getLocalizedString(
                    "POA.documentTypes.${documentType.type}.subType.$subType",
                    appConfig.localization
                )?.let { subTypes.add(it) }
            }
        } else {
            val label = getLocalizedString("POA.documentTypes.${documentType.type}.label", appConfig.localization)
                ?: getLocalizedString("POA.documentTypes.${documentType.type}.title", appConfig.localization)
            if (label != null) {
                subTypes.add(label)
            }
        }
        return subTypes
    }
}
