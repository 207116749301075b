/*
 * Holds an applicant step for an unrecognised type. Unlike UnknownStep, toCommonType passes its
 * raw type string through instead of TYPE_UNKNOWN.
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue

internal data class UnknownType(
    override val type: String,
) : ApplicantStep {
    override fun toDataModel(): StepTypeValue {
        return StepTypeValue(type)
    }

    /**
     * Replaces the data-class string form with a shorter Unknown(type=...) label.
     */
    override fun toString(): String {
        return "Unknown(type=$type)"
    }
}
