/*
 * Maps a navigation step kind to the StepTypeValue used by the data layer. Applicant steps convert
 * themselves with their own type string, and VideoIdentStep gets a fixed label. Every other kind
 * falls back to one shared unknown label.
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue

/**
 * Because of the else branch, this when compiles for any StepType, so a newly added kind quietly
 * maps to TYPE_UNKNOWN.
 */
internal fun toCommonType(stepType: StepType): StepTypeValue = when (stepType) {
    // Currently mapped steps
    is ApplicantStep -> stepType.toDataModel()

    VideoIdentStep -> StepTypeValue("VIDEO_IDENT")

    // Steps without a type of their own
    IdentityStep -> StepTypeValue("TYPE_UNKNOWN")
    PhoneStep -> StepTypeValue("TYPE_UNKNOWN")
    EmailStep -> StepTypeValue("TYPE_UNKNOWN")
    EkycStep -> StepTypeValue("TYPE_UNKNOWN")
    ESignStep -> StepTypeValue("TYPE_UNKNOWN")
    DocumentStep -> StepTypeValue("TYPE_UNKNOWN")
    QuestionnaireStep -> StepTypeValue("TYPE_UNKNOWN")
    ProofOfResidenceStep -> StepTypeValue("TYPE_UNKNOWN")
    SelfieStep -> StepTypeValue("TYPE_UNKNOWN")

    is UnknownStep -> StepTypeValue("TYPE_UNKNOWN")
    else -> StepTypeValue("TYPE_UNKNOWN")
}
