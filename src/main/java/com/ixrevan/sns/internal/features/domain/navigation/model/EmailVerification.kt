/*
 * Holds an email verification applicant step whose type string toDataModel copies unchanged into a
 * StepTypeValue.
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue

internal data class EmailVerification(
    override val type: String,
) : ApplicantStep {
    override fun toDataModel(): StepTypeValue {
        return StepTypeValue(type)
    }
}
