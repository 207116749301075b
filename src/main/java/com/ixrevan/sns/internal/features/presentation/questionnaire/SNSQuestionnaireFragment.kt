package com.ixrevan.sns.internal.features.presentation.questionnaire

import androidx.core.os.bundleOf
import com.ixrevan.sns.core.presentation.form.FieldFragment

/**
 * The screen of a questionnaire step: the questionnaire's form (its rows, the applicant's answers,
 * Continue submitting them) for the document set [newInstance] names.
 */
internal class SNSQuestionnaireFragment : FieldFragment() {
    companion object {
        fun newInstance(idDocSetType: String?) = SNSQuestionnaireFragment().apply {
            arguments = bundleOf("client_tag" to "SNSQuestionnaireFragment", "id_doc_set_type" to idDocSetType)
        }
    }
}
