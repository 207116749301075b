package com.ixrevan.sns.internal.features.presentation.exitsurvey

import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewState

/** What the exit survey screen shows: nothing yet, the options ([ShowingState]) or the thanks ([SuccessState]). */
internal abstract class ExitSurveyState : ViewState()

/** Before the options are built. */
internal object InitialState : ExitSurveyState()

/** The exit survey's buttons. */
internal sealed interface ExitSurveyIntent : ViewIntent

/** Continue: send the chosen reasons. */
internal object ContinueClicked : ExitSurveyIntent

/** Skip: finish without sending. */
internal object SkipClicked : ExitSurveyIntent

/** The fragment's names of the Continue and Skip intents. */
internal typealias ContinueIntent = ContinueClicked
internal typealias SkipIntent = SkipClicked
