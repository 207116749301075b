/*
 * Holds a questionnaire applicant step. toDataModel keeps only the type, so questionnaireDefId is
 * left out of the StepTypeValue.
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue

internal data class Questionnaire(
    override val type: String,
    val questionnaireDefId: String?,
) : ApplicantStep {
    override fun toDataModel(): StepTypeValue {
        return StepTypeValue(type)
    }
}
