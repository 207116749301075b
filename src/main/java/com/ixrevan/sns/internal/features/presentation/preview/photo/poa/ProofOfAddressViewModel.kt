/*
 * Extends the photo preview view model for proof-of-address documents with a submit flag taken
 * from settings. Each process call refreshes the flag and then delegates to the base class.
 * onContinue uses the flag to choose between firing ContinueEvent and calling proceed directly.
 * onPrepare loads settings after the base preparation has finished.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.domain.CoreUseCase
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.PreviewOptions
import com.ixrevan.sns.internal.features.data.model.common.PreviewPayload
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.ConfigUseCase
import com.ixrevan.sns.internal.features.domain.SettingsUseCase
import com.ixrevan.sns.internal.features.domain.documents.DocumentSettingsUseCase
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdRepository
import com.ixrevan.sns.internal.features.presentation.preview.photo.PhotoPreviewViewModel
import com.ixrevan.sns.internal.features.presentation.utils.ContinueEvent
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker
import com.ixrevan.sns.internal.log.SdkLogger

internal class ProofOfAddressViewModel(
    document: Document,
    savedStateHandle: SavedStateHandle,
    repository: CommonRepository,
    dynamicRepository: DynamicRepository,
    coreDomain: CoreUseCase,
    config: ConfigUseCase,
    documentPicker: DocumentPicker,
    mrtdRepository: MrtdRepository,
    private val useCase: SettingsUseCase,
    documentSettings: DocumentSettingsUseCase
) : PhotoPreviewViewModel(
    document,
    savedStateHandle,
    repository,
    dynamicRepository,
    coreDomain,
    documentPicker,
    documentSettings,
    config,
    mrtdRepository
) {

    init {
        SdkLogger.i("SNSProofOfAddressOld", "Proof of Address document is created")
    }

    override val documentType: String
        get() = document.type.value

    /**
     * Starts as true, so until a settings read supplies a value, continuing fires ContinueEvent.
     */
    private var submitEnabled = true

    override suspend fun process(
        payload: PreviewPayload,
        options: PreviewOptions
    ) {
        // A failed or empty settings result yields null from getOrNull. For example, if an earlier
        // call set the flag to false and this read fails, the flag stays false and onContinue
        // still calls proceed.
        val value = useCase.getSettings()
        // A missing flag keeps the current value
        submitEnabled = value.getOrNull()?.enabled ?: submitEnabled
        // The flag is updated before delegating, so base processing in this call runs with the
        // value from this read.
        super.process(payload, options)
    }

    override fun onContinue() {
        // When submission is enabled, observers receive ContinueEvent. Otherwise proceed runs
        // without that event being emitted.
        if (submitEnabled) {
            fireEvent(ContinueEvent)
        } else {
            proceed()
        }
    }

    override suspend fun onPrepare() {
        // Base preparation runs first, and loadSettings follows it.
        super.onPrepare()
        loadSettings()
    }
}
