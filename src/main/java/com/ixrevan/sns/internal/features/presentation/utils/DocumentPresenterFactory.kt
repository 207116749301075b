/*
 * Picks the presenter for a document step from its type and, for some types, from the matching
 * step in the verification config. The single factory method walks an ordered when, so the first
 * matching branch wins and earlier checks shadow later ones. The retry flag is copied into the
 * step options of the questionnaire, identity and proof-of-residence presenters only. Other
 * presenters are built from the document alone, and any type left unmatched falls back to the
 * default presenter.
 */
package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.VerificationConfig
import com.ixrevan.sns.internal.features.data.model.common.VideoRequiredType
import com.ixrevan.sns.internal.features.presentation.main.ApplicantDataPresenter
import com.ixrevan.sns.internal.features.presentation.main.CustomFlowPresenter
import com.ixrevan.sns.internal.features.presentation.main.DefaultDocumentPresenter
import com.ixrevan.sns.internal.features.presentation.main.DocumentPresenter
import com.ixrevan.sns.internal.features.presentation.main.EKycPresenter
import com.ixrevan.sns.internal.features.presentation.main.ESignPresenter
import com.ixrevan.sns.internal.features.presentation.main.EmailVerificationPresenter
import com.ixrevan.sns.internal.features.presentation.main.HacksDetectionPresenter
import com.ixrevan.sns.internal.features.presentation.main.IdentityPresenter
import com.ixrevan.sns.internal.features.presentation.main.MrtdPresenter
import com.ixrevan.sns.internal.features.presentation.main.PaymentMethodsPresenter
import com.ixrevan.sns.internal.features.presentation.main.PhoneVerificationPresenter
import com.ixrevan.sns.internal.features.presentation.main.ProofOfResidencePresenter
import com.ixrevan.sns.internal.features.presentation.main.QuestionnairePresenter
import com.ixrevan.sns.internal.features.presentation.main.SelfiePresenter
import com.ixrevan.sns.internal.features.presentation.main.VideoIdentPresenter

internal object DocumentPresenterFactory {

    fun createPresenter(
        document: Document,
        config: VerificationConfig,
        allowRetries: Boolean
    ): DocumentPresenter = when {
        // Any type that isApplicantData accepts is handled here, before the exact string
        // comparisons below.
        document.type.isApplicantData() -> ApplicantDataPresenter(document)
        // Exact, case-sensitive comparison of the raw type value, so a value that differs only in
        // case does not match here.
        document.type.value.equals("EMAIL_VERIFICATION", ignoreCase = false) -> EmailVerificationPresenter(document)
        document.type.value.equals("PHONE_VERIFICATION", ignoreCase = false) -> PhoneVerificationPresenter(document)
        document.type.value.equals("QUESTIONNAIRE", ignoreCase = false) -> {
            val verificationStep = config.findStep(document.type)
            // Prefers the step's idDocSetType and falls back to its type. Both are null when no
            // step is found.
            val idDocSetType = verificationStep?.idDocSetType ?: verificationStep?.type
            QuestionnairePresenter(document, idDocSetType).apply {
                // copy runs only when the presenter already has step options. If stepOptions is
                // null it stays null and the flag is dropped.
                stepOptions = stepOptions?.copy(allowRetries = allowRetries)
            }
        }
        document.type.isIdentity() -> {
            val verificationStep = config.findStep(document.type)
            // Order sets precedence: a step with mrtd data gets the MRTD presenter even if it also
            // uses a custom or default flow or requires video. With no step found, every check
            // fails and IdentityPresenter is used.
            when {
                verificationStep?.mrtd != null -> MrtdPresenter(document, verificationStep.mrtd)
                verificationStep?.usesCustomFlow() == true -> CustomFlowPresenter(document)
                verificationStep?.usesDefaultFlow() == true -> DefaultDocumentPresenter(document)
                // Compared with the raw value of the Enabled video type, not the enum entry
                // itself.
                verificationStep?.videoRequired == VideoRequiredType.Enabled.value -> VideoIdentPresenter(document)
                else -> IdentityPresenter(document)
            }.apply {
                stepOptions = stepOptions?.copy(allowRetries = allowRetries)
            }
        }
        document.type.isProofOfResidence() -> ProofOfResidencePresenter(document).apply {
            stepOptions = stepOptions?.copy(allowRetries = allowRetries)
        }
        document.type.isSelfieHacksDetection() -> {
            val verificationStep = config.findStep(document.type)
            // Hacks detection is used only when a step is found and reports it enabled. A missing
            // step falls back to the plain selfie presenter.
            if (verificationStep?.isHacksDetectionEnabled() == true) {
                HacksDetectionPresenter(document)
            } else {
                SelfiePresenter(document)
            }
        }
        document.type.value.equals("E_KYC", ignoreCase = false) -> EKycPresenter(document)
        document.type.value.equals("E_SIGN", ignoreCase = false) -> ESignPresenter(document)
        document.type.value.equals("PAYMENT_METHODS", ignoreCase = false) -> PaymentMethodsPresenter(document)
        else -> DefaultDocumentPresenter(document)
    }

}
