/*
 * Drives the document type and issuing country selector. Form data arrive in formState, the picked
 * country in countryState and the chosen row in selectedItem; together they make the document
 * rows. buildViewStateFlow joins those rows with the picker's visibility, the issuer country and
 * the footer into each ViewState the fragment draws. Continue hands the result to
 * SelectedCountryResultSender, and submit finishes the step once the captured pages are uploaded.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.domain.DependencyProvider
import com.ixrevan.sns.internal.features.data.model.common.remote.UploadRequest
import com.ixrevan.sns.internal.features.domain.UploadUseCase
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.domain.DocumentFormState
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch

/** The selector's view model under its other name (the flows built on it). */
internal typealias PhotoViewModel = GeoViewModel

/** The selector finishes with this result bundle ([State] reads it into a fragment result). */
internal class FinishWithResultEvent(val data: Bundle) : ViewAction

/**
 * The ID document type and issuing country selector of [document]'s step: the user picks a country (country picker
 * dialog), then one of the document types the step accepts; Continue finishes with the pair (SelectedCountryResultSender).
 */
internal class GeoViewModel(
    private val document: Document,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    val dependencies: DependencyProvider,
) : BaseViewModel<ViewState>(commonRepository, dynamicRepository) {

    /**
     * Built from this document's step type, so its cache and config lookup belong to this step.
     */
    val documentFormInteractor = DocumentFormInteractor(commonRepository, dynamicRepository, document.type)
    /**
     * Fallback text passed to throwError when the upload fails.
     */
    val defaultError: String get() = document.type.value

    /**
     * Started eagerly with null until the first form state arrives; readers use filterNotNull so
     * nothing is built from a missing form.
     */
    private val formState: StateFlow<DocumentFormState?> =
        flow { observeDomainStateFlow(this@GeoViewModel) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The issuing country picked. */
    val countryState = MutableStateFlow<CountryItem?>(null)
    /**
     * The picker list in buildViewStateFlow is non-null only while this is true.
     */
    private val pickerShown = MutableStateFlow(false)

    /**
     * One extra buffer slot lets a selection be taken while the collector is busy.
     */
    val selectionEvents = MutableSharedFlow<SelectableItem>(extraBufferCapacity = 1)
    val selectedItem = MutableStateFlow<SelectableItem?>(null)
    val actionFlow: Flow<SelectableItem?> = selectedItem

    /** The document type rows of the picked country. */
    val promptFlow: Flow<List<SelectableItem>> = combine(formState.filterNotNull(), countryState) { form, country ->
        if (country == null) emptyList() else form.idDocTypes.map { (type, name) ->
            SelectableItem(IdDocTypeOption(country.code, IdDocType(type)), name, "sns_ic_iddoc_${type.lowercase()}")
        }
    }

    /** The eKYC source rows (the level names none). */
    val shortPromptFlow: Flow<List<SelectableItem>> = flowOf(emptyList())

    /**
     * Copies each emitted selection into selectedItem for as long as viewModelScope lives.
     */
    init {
        viewModelScope.launch { selectionEvents.collect { selectedItem.value = it } }
    }

    /**
     * The key is a pattern whose %s gets the step type, so "sns_step_%s_selector_title" with type
     * T looks up "sns_step_T_selector_title".
     */
    fun getString(step: StringResources, key: String): String? = step.getString(key.format(document.type.value))

    fun getSelectorTitle(step: StringResources) = getString(step, "sns_step_%s_selector_country_title")

    fun getPlaceholder(step: StringResources, key: String) = getString(step, key)

    fun select(item: SelectableItem) = viewModelScope.launch { SelectionEmitter(this@GeoViewModel, item).emit() }

    fun showCountryPicker(show: Boolean) {
        pickerShown.value = show
    }

    /**
     * The chosen row is cleared only when the new country differs by !=, so re-picking the same
     * country keeps it.
     */
    fun pickCountry(country: CountryItem) {
        pickerShown.value = false
        if (country != countryState.value) selectedItem.value = null
        countryState.value = country
    }

    fun onContinue() = viewModelScope.launch { SelectedCountryResultSender(this@GeoViewModel).send() }

    fun finishWithResult(data: Bundle) = fireEvent(FinishWithResultEvent(data))

    /** The step's document was captured and uploaded: submits it, which ends the step. */
    fun submit(uploadUseCase: UploadUseCase) = viewModelScope.launch {
        // Success finishes the step as Completed; a failure goes to throwError with the step type
        // as fallback text.
        uploadUseCase.upload(UploadRequest()).fold({ finish(FinishReason.Completed()) }, { throwError(it, defaultError) })
    }

    /** The rows: the prompt, the document types (or the empty-list text), then a separator and the eKYC sources. */
    fun buildDocuments(
        ekycPrompt: String?, prompt: String?, shortPrompt: String?, emptyListText: Lazy<Spanned>, separator: Lazy<Separator>,
        idDocs: List<SelectableItem>, ekyc: List<SelectableItem>, @Suppress("UNUSED_PARAMETER") selected: SelectableItem?,
    ) = Documents(buildList {
        (if (ekyc.isEmpty()) prompt else shortPrompt)?.let { add(SubTitle(it)) }
        // Above this, the short prompt replaces the prompt when eKYC rows exist. With no document
        // types, the lazy empty-list text is built and shown as a subtitle; for example no eKYC,
        // prompt "P" and types A, B give [SubTitle(P), A, B].
        if (idDocs.isEmpty()) add(SubTitle(emptyListText.value)) else addAll(idDocs)
        // The separator, the eKYC prompt and the eKYC rows are added only when there are eKYC
        // rows.
        if (ekyc.isNotEmpty()) {
            add(separator.value)
            ekycPrompt?.let { add(SubTitle(it)) }
            addAll(ekyc)
        }
    })

    override fun buildViewStateFlow(data: ScreenData): Flow<ViewState> {
        // Screen data without strings get an empty StringResources, so every lookup falls back.
        val strings = data.strings ?: StringResources()
        val countries = formState.filterNotNull().map { form -> form.countries.map { CountryItem(it.key, it.value) } }
        // The country list reaches the state only while the picker is requested; otherwise the
        // dialog field is null.
        val picker = combine(flow { countries.collect(CountryListMapper(this)) }, pickerShown) { list, shown -> list.takeIf { shown } }
        val issuer = flow { countryState.collect(IssuerCountryMapper(this, getSelectorTitle(strings), getPlaceholder(strings, "sns_step_%s_selector_country_placeholder"))) }
        // Errors in the document rows go to flowErrorHandler through catch.
        val documents = flow<Any?> { observePromptsFlow(this@GeoViewModel, strings) }.catch { flowErrorHandler(this@GeoViewModel, it) }
        // combine emits only after each of the four flows has emitted at least once.
        return combine(picker, issuer, documents, flow { footerFlow(this@GeoViewModel, strings) }) { dialog, country, docs, footer ->
            buildViewStateFlow()
            // A missing title string becomes empty text.
            ViewState(dialog, getString(strings, "sns_step_%s_selector_title") ?: "", country, docs as Documents, footer)
        }
    }
}
