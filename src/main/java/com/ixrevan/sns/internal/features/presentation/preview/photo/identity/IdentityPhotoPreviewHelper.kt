package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.core.common.ResourceProvider
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentSelector
import com.ixrevan.sns.internal.features.domain.DocumentUseCase
import com.ixrevan.sns.internal.features.domain.DomainServices
import com.ixrevan.sns.internal.features.domain.IdentityUseCase
import com.ixrevan.sns.internal.features.domain.ProfileSettings
import com.ixrevan.sns.internal.features.domain.ResultMapper
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdScanner
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdValidator
import com.ixrevan.sns.internal.features.domain.utils.Logger2
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideDialogHelper

/** Opens the selector of [document]'s type and issuing country over the preview. */
internal class OpenSelectorEvent(val document: Document) : ViewAction

/** The user chose an eKYC [source] instead of a document in the selector of [step] (the preview's [sessionId]). */
internal data class EkycSourceSelected(val sessionId: String, val source: String, val step: String) : ViewAction

/**
 * The identity document-set picker of a photo preview: a [DocumentPicker] of the step's pages that has the preview open
 * the selector ([startDoc]), keeps the chosen document's label, type and issuing country (in [handle]) and sends the
 * type and country with the pages.
 */
internal class IdentityPhotoPreviewHelper(
    private val document: Document,
    private val handle: SavedStateHandle,
    dynamicRepository: DynamicRepository,
    documentSelector: DocumentSelector,
    resultMapper: ResultMapper,
    services: DomainServices,
    resourceProvider: ResourceProvider,
    documentUseCase: DocumentUseCase,
    mrtdScanner: MrtdScanner,
    mrtdValidator: MrtdValidator,
    @Suppress("unused") private val profileSettings: ProfileSettings,
    @Suppress("unused") private val identityUseCase: IdentityUseCase,
    logger: Logger2,
    secondSide: SecondSideDialogHelper,
) : DocumentPicker(
    document, handle, dynamicRepository, documentSelector, resultMapper, services, resourceProvider, documentUseCase, logger,
    mrtdScanner, mrtdValidator, secondSide,
) {
    /** The chosen document's label; null until the user chose one. */
    var selectedLabel: String?
        get() = handle[KEY_LABEL]
        set(value) { handle[KEY_LABEL] = value }

    /** Has the preview (the [listener]) open the selector; [retake]: the user chooses again. */
    fun startDoc(@Suppress("UNUSED_PARAMETER") retake: Boolean) {
        (listener as? IdentityPhotoPreviewOwner)?.fireEvent(OpenSelectorEvent(document))
    }

    fun hasPhoto(): Boolean = getCurrentResults().isNotEmpty()

    /** With no document chosen, starting over has nothing to go on: the screen finishes. */
    fun shouldFinish(): Boolean = selectedLabel == null

    /** Takes back the chosen type and country kept in the saved state. */
    suspend fun loadState() {
        idDocType = handle[KEY_TYPE]
        country = handle[KEY_COUNTRY]
    }

    /** Keeps the chosen [country] and [idDocType] and sends them; the pages go up under them. */
    suspend fun applyValues(country: String?, idDocType: String?) {
        handle[KEY_COUNTRY] = country
        handle[KEY_TYPE] = idDocType
        loadState()
        sender?.sendDocument(document, idDocType, country)
    }

    /** Sends the kept type and country again; with [force], even when none was chosen. */
    suspend fun refresh(force: Boolean) {
        if (force || idDocType != null || country != null) sender?.sendDocument(document, idDocType, country)
    }

    /** Starts the choice over: the pages are dropped and, with [reopen], the selector opens again. */
    suspend fun update(reopen: Boolean) {
        finish()
        if (reopen) startDoc(true)
    }

    private companion object {
        const val KEY_LABEL = "identitySelectedLabel"
        const val KEY_TYPE = "identityIdDocType"
        const val KEY_COUNTRY = "identityCountry"
    }
}
