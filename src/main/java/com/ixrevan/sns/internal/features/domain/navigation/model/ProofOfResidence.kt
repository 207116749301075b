/*
 * Holds a proof-of-residence applicant step with an optional capture mode.
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue

internal data class ProofOfResidence(
    override val type: String,
    val captureMode: String?,
) : ApplicantStep {
    override fun toDataModel(): StepTypeValue {
        return StepTypeValue(type)
    }

    /**
     * The match ignores case, so "ManualAndAuto" gives true, and a null captureMode gives false.
     */
    val isManualAndAuto: Boolean
        get() = captureMode?.lowercase() == "manualandauto"
}
