package com.ixrevan.sns.internal.features.domain.navigation.model

internal data class SdkNavigationStep(
    val stepType: StepType,
    val data: StepData,
) {
    /** [stepType] as an [ApplicantStep], or null if it is not one. */
    val typedStep: ApplicantStep? = stepType as? ApplicantStep
}
