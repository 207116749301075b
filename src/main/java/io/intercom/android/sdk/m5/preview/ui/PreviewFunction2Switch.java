/*
 * Packs the arguments of three composables, the preview root content and the long and short text
 * survey questions, into one Function2 so each can run again with a new Composer and flag int. The
 * two constructors fill the same fields in different roles, and invoke casts them back by
 * lambdaId. So a field's meaning depends on which constructor built the instance, and invoke's
 * argument order follows that constructor's parameter order.
 */
package io.intercom.android.sdk.m5.preview.ui;


import io.intercom.android.sdk.m5.preview.model.PreviewUiState;
import io.intercom.android.sdk.survey.SurveyUiColors;
import io.intercom.android.sdk.survey.ValidationError;
import io.intercom.android.sdk.survey.model.SurveyData;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.text.LongTextQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.text.ShortTextQuestionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback (composer, flags) shared by several composables; lambdaId picks which one.
public final class PreviewFunction2Switch implements Function2 {
    public final int lambdaId;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The PreviewUiState for id 0, or the survey question model for ids 1 and 2.
     */
    public final Object model;
    /**
     * A String for id 0, or the current Answer for the survey questions.
     */
    public final Object value;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    /**
     * The third Function1 for id 0, or the SurveyUiColors for the survey questions.
     */
    public final Object colorsOrCallback;
    /**
     * A Function0 back callback for id 0 or a Function2 for the survey questions; the shared
     * kotlin.Function type lets both fit.
     */
    public final kotlin.Function function;
    /**
     * The last Function1 for id 0, or the ValidationError for the survey questions.
     */
    public final Object errorOrCallback;
    public final int changed;
    public final int defaults;

    /**
     * Always sets id 0. invoke's case 0 reads the fields back in exactly this constructor's
     * parameter order.
     */
    public PreviewFunction2Switch(androidx.compose.ui.Modifier modifier, PreviewUiState uiState, String text, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function0 backCallback, Function1 lastCallback, int changed, int defaults) {
        this.lambdaId = 0;
        this.modifier = modifier;
        this.model = uiState;
        this.value = text;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.colorsOrCallback = thirdCallback;
        this.function = backCallback;
        this.errorOrCallback = lastCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Every branch casts composer to Composer and unboxes flags, so flags must be a non-null
        // Integer.
        switch (this.lambdaId) {
            case 0:
                return PreviewRootScreenKt.recomposePreviewRootScreenContent(this.modifier, (PreviewUiState) this.model, (String) this.value, this.firstCallback, this.secondCallback, (Function1) this.colorsOrCallback, (Function0) this.function, (Function1) this.errorOrCallback, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) flags).intValue());
            case 1:
                return LongTextQuestionKt.recomposeLongTextQuestion(this.modifier, (SurveyData.Step.Question.LongTextQuestionModel) this.model, (Answer) this.value, this.firstCallback, (SurveyUiColors) this.colorsOrCallback, (ValidationError) this.errorOrCallback, this.secondCallback, (Function2) this.function, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) flags).intValue());
            default:
                return ShortTextQuestionKt.recomposeShortTextQuestion(this.modifier, (SurveyData.Step.Question.ShortTextQuestionModel) this.model, (Answer) this.value, this.firstCallback, (SurveyUiColors) this.colorsOrCallback, (ValidationError) this.errorOrCallback, this.secondCallback, (Function2) this.function, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Builds a survey question instance. Id 1 targets the long text question and any other id the
     * short text one. Passing 0 here would make invoke cast a question model to PreviewUiState and
     * an Answer to String, throwing ClassCastException.
     */
    public PreviewFunction2Switch(androidx.compose.ui.Modifier modifier, SurveyData.Step.Question.QuestionModel questionModel, Answer answer, Function1 onAnswer, SurveyUiColors surveyUiColors, ValidationError validationError, Function1 secondCallback, Function2 function2, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.model = questionModel;
        this.value = answer;
        this.firstCallback = onAnswer;
        this.colorsOrCallback = surveyUiColors;
        this.errorOrCallback = validationError;
        this.secondCallback = secondCallback;
        this.function = function2;
        this.changed = changed;
        this.defaults = defaults;
    }
}
