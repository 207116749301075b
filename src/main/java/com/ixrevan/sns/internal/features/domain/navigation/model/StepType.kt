package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue

/** A step of the server-driven flow, as NavigationMapper reads it from the state's stepType. */
internal sealed interface StepType

/** A step that collects applicant documents (an idDocSet step); [type] is its idDocSetType. */
internal sealed interface ApplicantStep : StepType {
    val type: String

    fun toDataModel(): StepTypeValue
}

internal data object WelcomeStep : StepType
internal data object AgreementStep : StepType
internal data object ResubmissionOverviewStep : StepType
internal data object VerificationInProgressStep : StepType
internal data object VerificationCompletedStep : StepType
internal data object RestrictedAccessStep : StepType
internal data object ReusableKycAgreementStep : StepType
internal data object WelcomeWithAgreementStep : StepType
internal data object ReusableKyc2faStep : StepType
internal data object VideoIdentStep : StepType

// Step kinds that toCommonType names but no server stepType maps to.
internal data object IdentityStep : StepType
internal data object PhoneStep : StepType
internal data object EmailStep : StepType
internal data object EkycStep : StepType
internal data object ESignStep : StepType
internal data object DocumentStep : StepType
internal data object QuestionnaireStep : StepType
internal data object ProofOfResidenceStep : StepType
internal data object SelfieStep : StepType
