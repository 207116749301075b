/*
 * Drives an exit survey screen: it turns the use case's option ids into a one-section form of
 * boolean items labelled with localized strings, tracks which ones the user ticks and submits that
 * selection. buildViewStateFlow must run first, because it fills the form flow returned by
 * getFormFlow and seeds actionsStateFlow with a ShowingState. After that, onOptionToggled edits
 * selectedOptions and republishes the state so the continue button is enabled only while something
 * is ticked. Continue submits the selection in a coroutine and then calls surveyThanks, while Skip
 * finishes with a CancelReason. Most other FormHost callbacks are deliberately empty.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.CommonViewState
import com.ixrevan.sns.core.presentation.base.InitialViewState
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.core.common.CancelReason
import com.ixrevan.sns.internal.core.presentation.form.FieldErrorMessages
import com.ixrevan.sns.internal.core.presentation.form.FormFieldState
import com.ixrevan.sns.internal.core.presentation.form.FormHost
import com.ixrevan.sns.internal.core.presentation.form.FormSection
import com.ixrevan.sns.internal.core.presentation.form.FormViewState
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldDto
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.ExitSurveyUseCase
import com.ixrevan.sns.internal.log.AppLogger
import com.ixrevan.sns.internal.log.logTag
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ExitSurveyViewModel(
    handle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val exitSurveyUseCase: ExitSurveyUseCase,
) : BaseViewModel<ExitSurveyState>(
    commonRepository = commonRepository,
    dynamicRepository = dynamicRepository,
    state = InitialViewState(3)
), FormHost {

    /**
     * Option ids the user has ticked, held through SavedStateProperty under "KEY_OPTIONS". The
     * LinkedHashSet default keeps tick order for the logs and the submitted list, and ticking the
     * same option twice stores it once.
     */
    val selectedOptions: MutableSet<String> by SavedStateProperty(
        handle,
        "KEY_OPTIONS",
        linkedSetOf<String>(),
        false
    )

    private val formDelegate: FormFieldState = ExitSurveyForm(this)

    /**
     * In-flight submission, kept so that a repeated Continue cancels the earlier run before
     * starting a new one.
     */
    private var submitJob: Job? = null

    /**
     * Form content for the form UI; it starts with no sections until buildViewStateFlow fills it.
     */
    private val optionsStateFlow: MutableStateFlow<FormViewState> =
        MutableStateFlow(FormViewState(0, emptyList(), null, FieldErrorMessages()))

    /**
     * Button labels and enabled flag; it stays InitialState until buildViewStateFlow replaces it
     * with a ShowingState.
     */
    internal val actionsStateFlow = MutableStateFlow<ExitSurveyState>(InitialState)

    override fun getForm(): FormFieldState = formDelegate

    override fun getFormFlow(): StateFlow<FormViewState> = optionsStateFlow

    override fun buildViewStateFlow(state: CommonViewState): Flow<ExitSurveyState> {
        val viewState = optionsStateFlow

        // A null option list counts as empty; with no options the error is reported through
        // throwError and an empty flow is returned, so no screen state is ever emitted.
        val options = exitSurveyUseCase.options.value.orEmpty()
        if (options.isEmpty()) {
            val error = IllegalArgumentException("Exit Survey is enabled but doesn't have any options.")
            AppLogger.delegate.e(logTag(this), error.message ?: "", error)
            throwError(error, "TYPE_UNKNOWN")

            return emptyFlow()
        }
        AppLogger.v("ExitSurvey", "Loaded options: ${options.joinToString()}")

        viewState.update {
            val title = state.strings?.getString("sns_exit_survey_title")
            // An option with no translated string is dropped: for options [a, b] where only
            // sns_exit_survey_option_a resolves, the section holds one item, "a". The option id
            // becomes both field id and name, and onOptionToggled reads the name back.
            val opts = options
                .map { option ->
                    state.strings?.getString("sns_exit_survey_option_${option}")?.let { text -> option to text }
                }.filterNotNull()
                .map { (option, text) -> BoolFormItem("reasons", FieldDto(id = option, name = option, label = text)) }
            FormViewState(
                0,
                listOf(
                    FormSection(0, title, null, opts)
                ),
                null,
                FieldErrorMessages()
            )
        }

        // selectedOptions may already hold restored ticks here, so the button can start enabled.
        actionsStateFlow.update {
            AppLogger.v("ExitSurvey", "Initial state, selected options: ${selectedOptions.joinToString()}")

            ShowingState(
                continueText = state.strings?.getString("sns_exit_survey_action_continue"),
                skipText = state.strings?.getString("sns_exit_survey_action_skip"),
                buttonEnabled = selectedOptions.isNotEmpty()
            )
        }

        // Only the button state goes out through this flow; the form reaches the UI through
        // getFormFlow.
        return actionsStateFlow

    }

    override fun reset() {
        /*do nothing*/
    }

    override fun isValid(item: String?): Boolean = false

    override fun onAction(action: FormAction) {
        // do nothing
    }

    override fun onFieldClicked(item: FormItem) {
        // do nothing
    }

    override fun onOptionToggled(item: FormItem, optionName: String?) {
        val itemName = item.field.name
        if (itemName != null && optionName != null) {
            // optionName carries the new checked state as text: "true" in any letter case adds the
            // option, and any other text removes it.
            val isSelected = optionName.toBoolean()
            if (isSelected) {
                selectedOptions.add(itemName)
            } else {
                selectedOptions.remove(itemName)
            }

            // Before buildViewStateFlow runs the state is still InitialState, so the toggle
            // changes the set but publishes nothing.
            val currentState = actionsStateFlow.value as? ShowingState
            if (currentState != null) {
                val newState = ShowingState(
                    continueText = currentState.continueText,
                    buttonEnabled = selectedOptions.isNotEmpty(),
                    skipText = currentState.skipText
                )
                AppLogger.v("ExitSurvey", "Updated selected options: ${selectedOptions.joinToString()}")
                actionsStateFlow.update { newState }
            }
        }
    }

    override fun onFieldValueChanged(
        item: FormItem,
        value: String?,
    ) {
        //do nothing
    }

    override fun onListChanged(item: FormItem, items: List<CharSequence>) {
        // do nothing
    }

    fun submitSelection() {
        AppLogger.v("ExitSurvey", "Clicked continue, selected options: ${selectedOptions.joinToString()}")

        submitJob?.cancel()
        submitJob = viewModelScope.launch {
            // toList copies the set, so toggles made while the submission runs do not change what
            // is sent. surveyThanks runs only if submit returns normally, not on cancellation or
            // an exception.
            exitSurveyUseCase.submit(selectedOptions.toList())
            surveyThanks()
        }
    }

    override fun intent(intent: ViewIntent) {
        // The cast is unchecked, so an intent that is not an ExitSurveyIntent throws
        // ClassCastException.
        when (intent as ExitSurveyIntent) {
            ContinueClicked -> submitSelection()
            SkipClicked -> {
                AppLogger.v("ExitSurvey", "Clicked skip\u2026")
                finish(CancelReason())
            }
        }
    }
}
