package com.ixrevan.sns.internal.features.data.repository.navigation

import com.ixrevan.sns.internal.features.domain.navigation.model.AgreementStep
import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantReview
import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantData
import com.ixrevan.sns.internal.features.domain.navigation.model.ESign
import com.ixrevan.sns.internal.features.domain.navigation.model.EmailVerification
import com.ixrevan.sns.internal.features.domain.navigation.model.Ekyc
import com.ixrevan.sns.internal.features.domain.navigation.model.Identity
import com.ixrevan.sns.internal.features.domain.navigation.model.Navigation
import com.ixrevan.sns.internal.features.domain.navigation.model.PhoneVerification
import com.ixrevan.sns.internal.features.domain.navigation.model.ProofOfResidence
import com.ixrevan.sns.internal.features.domain.navigation.model.Questionnaire
import com.ixrevan.sns.internal.features.domain.navigation.model.RestrictedAccessStep
import com.ixrevan.sns.internal.features.domain.navigation.model.ResubmissionOverviewStep
import com.ixrevan.sns.internal.features.domain.navigation.model.ReusableKyc2faStep
import com.ixrevan.sns.internal.features.domain.navigation.model.ReusableKycAgreementStep
import com.ixrevan.sns.internal.features.domain.navigation.model.SdkNavigationStep
import com.ixrevan.sns.internal.features.domain.navigation.model.SdkParams
import com.ixrevan.sns.internal.features.domain.navigation.model.Selfie
import com.ixrevan.sns.internal.features.domain.navigation.model.ServerNavigationState
import com.ixrevan.sns.internal.features.domain.navigation.model.StepData
import com.ixrevan.sns.internal.features.domain.navigation.model.UnknownStep
import com.ixrevan.sns.internal.features.domain.navigation.model.UnknownType
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationCompletedStep
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationInProgressStep
import com.ixrevan.sns.internal.features.domain.navigation.model.VideoIdentStep
import com.ixrevan.sns.internal.features.domain.navigation.model.WelcomeStep
import com.ixrevan.sns.internal.features.domain.navigation.model.WelcomeWithAgreementStep

internal class NavigationMapper {

    /**
     * Each nullable flag collapses to false through the == true comparison, so a null canGoBack
     * gives canGoBack = false.
     */
    fun toDomain(dto: ServerNavigationStateDto): ServerNavigationState {
        // Navigation
        val navigation = Navigation(
            canGoBack = dto.navigation.canGoBack == true,
            canGoForward = dto.navigation.canGoForward == true,
            canSkip = dto.navigation.canSkip == true
        )

        // Step
        val type = when (dto.step.stepType) {
            "welcome" -> WelcomeStep
            "agreement" -> AgreementStep
            "resubmissionOverview" -> ResubmissionOverviewStep
            "verificationInProgress" -> VerificationInProgressStep
            "verificationCompleted" -> VerificationCompletedStep
            "restrictedAccess" -> RestrictedAccessStep
            "reusableKycAgreement" -> ReusableKycAgreementStep
            "welcomeWithAgreement" -> WelcomeWithAgreementStep
            "reusableKyc2fa" -> ReusableKyc2faStep
            "videoIdent" -> VideoIdentStep
            "idDocSet" -> {
                val dtoType = dto.step.idDocSetType
                // A document set step without idDocSetType cannot be classified, so it becomes
                // UnknownStep with the fixed marker idDocSet:null.
                if (dtoType == null) {
                    UnknownStep("idDocSet:null")
                } else {
                    // idDocSet itself may be null. The safe calls then leave all three settings
                    // null, and the chosen variant receives them as they are.
                    val vr = dto.step.idDocSet?.videoRequired
                    val qdef = dto.step.idDocSet?.questionnaireDefId
                    val captureMode = dto.step.idDocSet?.captureMode
                    // Matching is by prefix, and the first true branch wins, so a suffixed type
                    // keeps its full string. For example, PROOF_OF_RESIDENCE2 gives
                    // ProofOfResidence("PROOF_OF_RESIDENCE2", captureMode), and a type matching no
                    // prefix becomes UnknownType with the raw string.
                    when {
                        dtoType.startsWith("APPLICANT_DATA") -> ApplicantData(dtoType)
                        dtoType.startsWith("EMAIL_VERIFICATION") -> EmailVerification(dtoType)
                        dtoType.startsWith("PHONE_VERIFICATION") -> PhoneVerification(dtoType)
                        dtoType.startsWith("IDENTITY") -> Identity(dtoType)
                        // Only the selfie, proof of residence and questionnaire variants take an
                        // extra setting: videoRequired, captureMode and questionnaireDefId
                        // respectively.
                        dtoType.startsWith("SELFIE") -> Selfie(dtoType, vr)
                        dtoType.startsWith("PROOF_OF_RESIDENCE") -> ProofOfResidence(dtoType, captureMode)
                        dtoType.startsWith("E_KYC") -> Ekyc(dtoType)
                        dtoType.startsWith("E_SIGN") -> ESign(dtoType)
                        dtoType.startsWith("QUESTIONNAIRE") -> Questionnaire(dtoType, qdef)
                        else -> UnknownType(dtoType)
                    }
                }
            }
            else -> UnknownStep(dto.step.stepType)
        }

        // StepData carries only the restriction, which stays null when the server sends none.
        val stepData = StepData(
            restriction = dto.step.restriction,
        )

        val step = SdkNavigationStep(
            stepType = type,
            data = stepData
        )

        // The fields are passed positionally into SdkParams, so their order must match its
        // constructor. A missing params block leaves the domain field null.
        val params = dto.params?.let {
            SdkParams(it.documentsByCountries, it.tinCountryInfo, it.passiveLiveness)
        }
        // A review block maps to ApplicantReview with just its level name, or to null when absent.
        val applicantReview = dto.applicantReview?.let {
            ApplicantReview(it.levelName)
        }
        // version is passed through from the DTO unchanged.
        return ServerNavigationState(
            navigation = navigation,
            step = step,
            version = dto.version,
            params = params,
            applicantReview = applicantReview,
        )
    }
}
