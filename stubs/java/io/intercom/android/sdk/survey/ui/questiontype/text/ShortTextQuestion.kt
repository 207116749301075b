// Stands in for the host library's short free-text survey question (drawn as the long one is) and its restart lambda.
package io.intercom.android.sdk.survey.ui.questiontype.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.m5.preview.ui.restart
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.ValidationError
import io.intercom.android.sdk.survey.model.SurveyData.Step.Question.ShortTextQuestionModel
import io.intercom.android.sdk.survey.ui.models.Answer

fun recomposeShortTextQuestion(
    modifier: Modifier, model: ShortTextQuestionModel, answer: Answer, onAnswer: (Answer) -> Any, colors: SurveyUiColors,
    validationError: ValidationError, onImeActionNext: (Any?) -> Any, questionHeader: @Composable () -> Unit, changed: Int, defaults: Int,
    composer: Composer, flags: Int,
): Any = restart(composer, changed) { TextQuestion(modifier, answer, colors, validationError, questionHeader) }
