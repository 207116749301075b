/*
 * Specialises the shared photo-preview view model for identity documents and hands selector,
 * second-side and instruction decisions to an injected helper, imported under the alias
 * FaceDetectorConfig. The same helper is passed to the base class as the document set definition.
 * In init the helper gets this view model as its listener, so it can call back through the
 * PendingInstructionsData interface. A flag kept in the SavedStateHandle lets only the first
 * selector callback start the document. When instructions close without a photo, the view model
 * either restarts the step in viewModelScope or finishes, depending on the helper and a debug
 * flag.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.domain.DomainContext
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.ApplicantData
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.StepConfig
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentFormState
import com.ixrevan.sns.internal.features.domain.FormMetaProvider
import com.ixrevan.sns.internal.features.domain.documents.DocumentsRepository
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdRepository
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.CameraPhotoDefaults
import com.ixrevan.sns.internal.features.presentation.preview.photo.PhotoPreviewViewModel
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideStep
import com.ixrevan.sns.internal.features.presentation.preview.photo.identity.IdentityPhotoPreviewHelper as FaceDetectorConfig
import com.ixrevan.sns.internal.features.presentation.preview.photo.identity.IdentityPhotoPreviewOwner as PendingInstructionsData
import com.ixrevan.sns.internal.log.SdkLog
import com.ixrevan.sns.internal.log.logTagFor
import kotlinx.coroutines.launch

internal class IdentityPhotoPreviewViewModel(
    document: Document,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val domainContext: DomainContext,
    formMeta: FormMetaProvider,
    mrtdRepository: MrtdRepository,
    private val interactor: FaceDetectorConfig,
    documentsRepository: DocumentsRepository,
) : PhotoPreviewViewModel(
    document = document,
    handle = savedStateHandle,
    commonRepository = commonRepository,
    dynamicRepository = dynamicRepository,
    domainContext = domainContext,
    documentSetDefinition = interactor,
    documentsRepository = documentsRepository,
    formMeta = formMeta,
    mrtdRepository = mrtdRepository
), PendingInstructionsData {

    /**
     * Kept in the SavedStateHandle under the key "showSelectorOnStart", so once cleared it stays
     * cleared for as long as that saved state lives.
     */
    private var showSelectorOnStart: Boolean by SavedStateProperty(savedStateHandle, "showSelectorOnStart", true, false)

    init {
        // Done in init, so the helper holds this listener from construction onward.
        interactor.listener = this
    }

    override suspend fun onSelectorHandled(applicant: ApplicantData, config: StepConfig) {
        // The selector is shown only once per saved state
        if (showSelectorOnStart) {
            // Cleared before calling startDoc, so any later selector callback skips this branch.
            showSelectorOnStart = false

            interactor.startDoc(false)
        }
    }

    override fun getSecondSideStep(): SecondSideStep = interactor.getSecondSideStep()

    override suspend fun onPrepare() {
        super.onPrepare()
        // Runs only after the awaited base preparation has returned.
        onPrepared()
    }

    override fun applyDocumentDetails(state: DocumentFormState) {
        idDocType = state.idDocType
        country = state.country
        val formMeta = state.formMeta
        // Takes the first non-null of label, alternativeLabel and fallbackLabel. For example, a
        // null label and an alternativeLabel of "Passport" give "Passport". If all three are null,
        // null is assigned.
        interactor.selectedLabel = formMeta.label ?: formMeta.alternativeLabel ?: formMeta.fallbackLabel
    }

    internal fun onEkycSourceSelected(source: String, step: String) {
        SdkLog.instance.logger.d("DocCapture", "onEkycSourceSelected: $step of $source", null)
        // Reports the chosen eKYC source and step as an event tagged with the current sessionId.
        fireEvent(EkycSourceSelected(sessionId = sessionId, source = source, step = step))
    }


    override fun onInstructionsShown(isFinish: Boolean, data: Parcelable?) {
        // A finished flow or a captured photo goes to the base handling; only unfinished
        // instructions with no photo are handled below.
        if (isFinish || interactor.hasPhoto()) {
            super.onInstructionsShown(isFinish, data)
        } else {
            SdkLog.instance.logger.d(
                logTagFor(CameraPhotoDefaults.INSTANCE),
                "On instructions showed, is not success and viewModel.hasPhoto()==false",
                null
            )
            // Restart only when the helper does not ask to finish and DebugFlags has no preferred
            // documents definitions; if either condition fails, the step finishes.
            val shouldRestart =
                !interactor.shouldFinish() && DebugFlags.preferredDocumentsDefinitions == null
            if (shouldRestart) {
                SdkLog.instance.logger.d(logTagFor(CameraPhotoDefaults.INSTANCE), "On instructions showed, restart step", null)
                // restartStep is a suspend call, so it is launched in viewModelScope and is
                // cancelled together with the view model.
                viewModelScope.launch {
                    restartStep()
                }
            } else {
                SdkLog.instance.logger.d(logTagFor(CameraPhotoDefaults.INSTANCE), "On instructions showed, finish", null)
                finish()
            }
        }
    }
}
