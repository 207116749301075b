/*
 * Holds a selfie applicant step. toDataModel keeps only the type, so videoRequired, held as a
 * string, is left out.
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue

internal data class Selfie(
    override val type: String,
    val videoRequired: String?,
) : ApplicantStep {
    override fun toDataModel(): StepTypeValue {
        return StepTypeValue(type)
    }
}
