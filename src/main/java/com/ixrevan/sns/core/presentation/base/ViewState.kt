package com.ixrevan.sns.core.presentation.base

import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.PhoneDocumentData
import com.ixrevan.sns.internal.features.data.model.common.ReviewStatusType
import com.ixrevan.sns.internal.features.data.model.common.SNSError
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResult

/** A state a screen's view model emits for its fragment to render (BaseFragment.handleSuccessState). */
abstract class ViewState

/** The state before a screen has its first one: the fragment renders nothing for it. */
open class InitialViewState() : ViewState() {
    /** The same state, as view models written with its defaults' mask (3) make it. */
    constructor(@Suppress("UNUSED_PARAMETER") defaults: Int) : this()
}

/**
 * The first state of a step host's view model (VerificationStepBaseViewModel passes 3), rendered
 * as nothing, like [InitialViewState], until its back stack has a screen.
 */
class ViewModelConfig(val flags: Int) : InitialViewState()

/** An error a screen shows in its own view, as part of its state. */
class ViewError(val error: SNSError)

/** A one-shot event a view model sends its fragment (BaseViewModel.fireEvent, BaseFragment.handleEvent). */
interface ViewAction

/** The name some screens give [ViewAction]: an event of a screen's view model. */
interface ViewEvent : ViewAction

/** Something the user did that a fragment hands its view model (BaseViewModel.intent). */
interface ViewIntent

/**
 * What a screen is built from: the applicant, the level config and the strings as loaded for it,
 * null where loading failed (BaseViewModel.buildViewStateFlow); the applicant's phone on file
 * ([step]) and review [status].
 */
class ScreenData internal constructor(
    @JvmField val applicant: Applicant?,
    @JvmField val config: AppConfig?,
    @JvmField internal val strings: StringResources?,
    @JvmField val step: PhoneDocumentData? = applicant?.let { PhoneDocumentData(it.phone) },
    @JvmField val status: ReviewStatusType? = applicant?.status,
) {
    /** The strings, as the simple preview reads them. */
    internal val stringResources: StringResources? get() = strings
}

/** The view model asks its fragment to show [error]; retry and dismiss go back to the view model. */
internal class ShowErrorEvent(val error: SNSError, val idDocSetType: String?) : ViewAction

/** The view model's screen finishes for [reason], handing [result] to whoever hosts it. */
internal class FinishEvent(val reason: FinishReason, val result: SNSFinishResult?) : ViewAction

// Other names the screens use for the types above.
typealias BaseViewState = ViewState
typealias PresentationConfig = InitialViewState
typealias IntentState = ViewIntent
typealias ViewModelIntent = ViewIntent
typealias BaseIntent = ViewIntent
typealias ViewStateParams = ScreenData
typealias ViewStateContext = ScreenData
typealias ViewStateConfig = ScreenData
typealias CommonViewState = ScreenData
typealias ViewModelData = ScreenData
typealias ConfigProvider = ScreenData
typealias ResourceHolder = ScreenData
