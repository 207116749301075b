/*
 * Holds an applicant step whose raw type string passes unchanged into a StepTypeValue.
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue

internal data class ApplicantData(
    override val type: String,
) : ApplicantStep {
    override fun toDataModel(): StepTypeValue {
        return StepTypeValue(type)
    }
}
