// Stands in for the host library's long free-text survey question, drawn plainly (its header, the answer given and
// the validation message), and its restart lambda.
package io.intercom.android.sdk.survey.ui.questiontype.text

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.m5.preview.ui.restart
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.ValidationError
import io.intercom.android.sdk.survey.model.SurveyData.Step.Question.LongTextQuestionModel
import io.intercom.android.sdk.survey.ui.models.Answer

@Composable
internal fun TextQuestion(modifier: Modifier, answer: Answer, colors: SurveyUiColors, validationError: ValidationError, questionHeader: @Composable () -> Unit) =
    Column(modifier) {
        questionHeader()
        if (answer is Answer.SingleAnswer) Text(answer.answer, color = colors.onBackground)
        if (validationError is ValidationError.ValidationStringError) Text(validationError.message)
    }

/**
 * Ignores model, onAnswer and onImeActionNext: the answer is shown as plain text and never edited,
 * unlike the library's question, which takes typed input.
 */
fun recomposeLongTextQuestion(
    modifier: Modifier, model: LongTextQuestionModel, answer: Answer, onAnswer: (Answer) -> Any, colors: SurveyUiColors,
    validationError: ValidationError, onImeActionNext: (Any?) -> Any, questionHeader: @Composable () -> Unit, changed: Int, defaults: Int,
    composer: Composer, flags: Int,
): Any = restart(composer, changed) { TextQuestion(modifier, answer, colors, validationError, questionHeader) }
