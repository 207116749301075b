/*
 * Ends the survey by publishing a SuccessState with the localized thanks text and the selected
 * options, waiting, and then finishing with SurveyFinishedState.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey

import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.SurveyFinishedState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.update

internal suspend fun ExitSurveyViewModel.surveyThanks() {
    actionsStateFlow.update {
        SuccessState(successText = getString("sns_exit_survey_thanks"), selectedOptions = selectedOptions)
    }

    // TimeUnit turns this into 2000 ms.
    finish(SurveyFinishedState(), delay = TimeUnit.SECONDS.toMillis(2))
}

/** Finishes the screen for [reason] after [delay] ms (the thanks shown meanwhile). */
internal suspend fun ExitSurveyViewModel.finish(reason: FinishReason, delay: Long) {
    // delay suspends without blocking and can be cancelled, so cancelling the coroutine during the
    // wait skips the finish.
    kotlinx.coroutines.delay(delay)
    finish(reason)
}
