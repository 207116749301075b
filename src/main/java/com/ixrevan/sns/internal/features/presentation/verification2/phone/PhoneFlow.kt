package com.ixrevan.sns.internal.features.presentation.verification2.phone

import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.presentation.common.PresentationState
import com.ixrevan.sns.internal.features.data.model.common.PhoneDocumentData
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.domain.DocumentFormState
import com.ixrevan.sns.internal.features.domain.FormMeta
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequestFailed
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A phone field's form: the level's countries (GET resources/sdk/countries) by code, named in the
 * applicant's language and sorted by name, none chosen, as the document forms have them
 * (DocumentFormInteractor); null while they can't be loaded.
 */
internal suspend fun serverCountryForm(commonRepository: CommonRepository, strings: StringResources): DocumentFormState? =
    runCatching { commonRepository.getCountries() }.getOrNull()?.let { countries ->
        DocumentFormState(
            countries.map { it.code.code to (strings.getString(it.name.key) ?: it.name.name) }.sortedBy { it.second }.toMap(),
            emptyMap(), emptyMap(), emptyMap(), null, FormMeta(),
        )
    }

/** The number the phone field holds ("+" and digits) and whether the field's country accepts it. */
class PhoneValidationResult(@JvmField val phoneNumber: String, @JvmField val isValid: Boolean)

/** What PhoneScreen renders: the number, the error under it, the validator's verdict, the countries, the field's verdict. */
class PhoneInputState(
    @JvmField val phoneNumber: String?,
    @JvmField val error: CharSequence?,
    @JvmField val isValid: Boolean,
    @JvmField val formState: DocumentFormState?,
    @JvmField val inputValid: Boolean,
) : PresentationState

/** The phone screen before its data and strings are loaded. */
class EmptyState : ViewState()

/** The phone screen's texts and its Send button. */
data class PhoneViewState(val title: CharSequence?, val subtitle: CharSequence?, val buttonText: CharSequence?, val buttonEnabled: Boolean) : ViewState()

/** Send is enabled for a number the field accepts. */
internal class PhoneAvailabilityMapper(private val viewModel: PhoneVerificationViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (Any?) -> Boolean {
    override suspend fun invoke(number: Any?): Boolean = (number as PhoneValidationResult?)?.isValid == true
}

/** A number the field does not accept shows the invalid-number text. */
internal class PhoneErrorMapper(private val viewModel: PhoneVerificationViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (Any?) -> CharSequence? {
    override suspend fun invoke(number: Any?): CharSequence? =
        if ((number as PhoneValidationResult?)?.isValid == false) viewModel.getString("sns_confirmation_contact_phone_isNotValid") else null
}

/** The host's attempts for the number in the field (PhoneStatusFilter). */
internal class PhoneAttemptFlow(private val source: Flow<Any?>, private val viewModel: PhoneVerificationViewModel) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = source.collect(PhoneStatusFilter(collector, viewModel))
}

/** Of those, the failed code requests (HostEventFilter). */
internal class PhoneStateSource(private val source: PhoneAttemptFlow) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = source.collect(HostEventFilter(collector))
}

/** A failed code request's message. */
internal class PhoneStateCollector(private val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = delegate.emit((value as CodeRequestFailed).errorMessage)
}

/** Shows a failed code request's message under the field. */
internal class PhoneValidationAction(private val viewModel: PhoneVerificationViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(message: Any?) {
        (viewModel.validationState as MutableStateFlow<Any?>).value = message
    }
}

/**
 * Builds the screen from the field's number, Send's availability, the phone's pending request
 * (the number on file when the field has none), the number's error and the code request's
 * message; the field gets its state, with the level's countries (loaded once).
 */
internal class PhoneViewStateTransform(
    private val viewModel: PhoneVerificationViewModel,
    private val document: PhoneDocumentData,
    private val strings: StringResources,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Array<Any?>) -> ViewState {
    private var form: DocumentFormState? = null

    override suspend fun invoke(values: Array<Any?>): ViewState {
        val enabled = values[1] as Boolean
        val pending = values[2] as? String
        val message = values[4] as CharSequence? ?: values[3] as CharSequence?
        val form = form ?: serverCountryForm(viewModel.commonRepository, strings).also { form = it }
        viewModel.phoneState.publishState(PhoneDocumentData(document.phone ?: pending), form, message)
        return PhoneViewState(
            strings.getString("sns_confirmation_contact_phone_title"),
            strings.getString("sns_confirmation_contact_phone_subtitle"),
            strings.getString("sns_confirmation_contact_action_send"),
            enabled && message == null,
        )
    }
}
