// Stands in for the host library's survey model: the free-text question kinds.
package io.intercom.android.sdk.survey.model

class SurveyData {
    class Step {
        class Question {
            sealed class QuestionModel
            class LongTextQuestionModel : QuestionModel()
            class ShortTextQuestionModel : QuestionModel()
        }
    }
}
