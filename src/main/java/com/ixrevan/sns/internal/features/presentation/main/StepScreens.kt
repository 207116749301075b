/*
 * Picks the fragment for a navigation step. The router calls screenFor with the current document
 * presenter, if any, and the server's navigation state. The lookup key is the presenter's runtime
 * class when there is a presenter, otherwise the class of the state's step type. The matching
 * factory then builds the fragment. Document-set factories read the presenter's document or
 * idDocSetType, while the other factories use only the state or nothing. The map is mutable, so an
 * entry added or replaced before the lookup changes the screen that opens.
 */
package com.ixrevan.sns.internal.features.presentation.main

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationStepHostFragment
import com.ixrevan.sns.internal.features.domain.navigation.model.ReusableKyc2faStep
import com.ixrevan.sns.internal.features.domain.navigation.model.ReusableKycAgreementStep
import com.ixrevan.sns.core.presentation.form.FieldFragmentFactory
import com.ixrevan.sns.internal.features.presentation.questionnaire.SNSQuestionnaireFragment
import com.ixrevan.sns.internal.features.domain.navigation.model.ServerNavigationState
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdFragment
import com.ixrevan.sns.internal.features.domain.navigation.model.VideoIdentStep
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.EnterPhoneFragment
import com.ixrevan.sns.internal.features.domain.navigation.model.AgreementStep
import com.ixrevan.sns.internal.features.domain.navigation.model.RestrictedAccessStep
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationCompletedStep
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationInProgressStep
import com.ixrevan.sns.internal.features.domain.navigation.model.WelcomeStep
import com.ixrevan.sns.internal.features.domain.navigation.model.WelcomeWithAgreementStep
import com.ixrevan.sns.internal.features.presentation.consent.ConsentFragment
import com.ixrevan.sns.internal.features.presentation.geo.GeoScreen
import com.ixrevan.sns.internal.features.presentation.esign.ESignFragment
import com.ixrevan.sns.internal.features.presentation.paymentmethod.upload.PaymentMethodUploadFragment
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.EidFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.newMrtdReadFragment
import com.ixrevan.sns.internal.features.presentation.prooface.ProofaceFragment
import com.ixrevan.sns.internal.features.presentation.camera.photo.selfie.SelfieFragment
import com.ixrevan.sns.internal.features.presentation.restrictions.SNSRestrictionsFragment
import com.ixrevan.sns.internal.features.presentation.restrictions.newInstance
import com.ixrevan.sns.internal.features.presentation.status.StatusFragment
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount
import com.ixrevan.sns.internal.features.data.model.common.VideoRequiredType
import com.ixrevan.sns.internal.features.domain.navigation.model.Selfie
import com.ixrevan.sns.internal.features.presentation.preview.photo.common.CommonPhotoPreviewFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.identity.IdentityPhotoPreviewFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.poa.ProofOfAddressFragment
import com.ixrevan.sns.internal.ff.FeatureFlags
import kotlin.reflect.KClass

/** Builds a step's screen from its presenter (document sets; null for the other steps) and the server state. */
internal typealias StepScreenFactory = (presenter: DocumentPresenter?, state: ServerNavigationState) -> Fragment

/**
 * The screen the router opens for each step: by presenter class for document sets
 * (EmailVerificationPresenter::class...), by step type class for the others
 * (RestrictedAccessStep::class, WelcomeStep::class...). Each area adds its screen here once its
 * fragment compiles; a step with no entry ends the flow with an error.
 */
internal object StepScreens {
    /**
     * Keys must be exact runtime classes, because a subclass of a registered presenter does not
     * match its parent's entry. The presenter-keyed factories dereference or cast the presenter,
     * so they rely on screenFor passing a non-null one. FeatureFlags.FF_OLD_POA is read on each
     * call, not when the map is built. Questionnaire uses idDocSetTypeOfStep when set, otherwise
     * idDocSetType. videoRequired is true only when the step type is Selfie and its videoRequired
     * equals VideoRequiredType.Enabled.value, so any other step type gives false. Email and phone
     * share one host fragment and differ only in the VerificationType argument.
     */
    val factories: MutableMap<KClass<*>, StepScreenFactory> = mutableMapOf(
        ReusableKyc2faStep::class to { _, _ -> SumsubIdFragment.newInstance() },
        ReusableKycAgreementStep::class to { _, _ -> SumsubIdFragment.newInstance(agreement = true) },
        VideoIdentStep::class to { _, _ -> EnterPhoneFragment.newInstance() },
        ApplicantDataPresenter::class to { p: DocumentPresenter?, _: ServerNavigationState -> FieldFragmentFactory.newInstance(null, p!!.idDocSetType) },
        QuestionnairePresenter::class to { p: DocumentPresenter?, _: ServerNavigationState ->
            SNSQuestionnaireFragment.newInstance((p as QuestionnairePresenter).idDocSetTypeOfStep ?: p.idDocSetType)
        },
        IdentityPresenter::class to { p, _ -> com.ixrevan.sns.internal.features.presentation.camera.photo.State.newInstance(p!!.document) },
        // the method (and so its number of pages) is not chosen before: any number of pages
        PaymentMethodsPresenter::class to { p, _ -> PaymentMethodUploadFragment.newInstance(p!!.document, PhotosAmount.SOME) },
        ProofOfResidencePresenter::class to { p, _ ->
            if (FeatureFlags.FF_OLD_POA.isEnabled) ProofOfAddressFragment().apply { arguments = bundleOf("ARGS_DOCUMENT" to p!!.document) } else GeoScreen.newInstance(p!!.document)
        },
        DefaultDocumentPresenter::class to { p, _ -> if (p!!.document.type.isIdentity()) IdentityPhotoPreviewFragment.newInstance(p.document) else CommonPhotoPreviewFragment.newInstance(p.document) },
        MrtdPresenter::class to { p, _ -> newMrtdReadFragment((p as MrtdPresenter).mrtd) },
        EKycPresenter::class to { p, _ -> EidFragment.newInstance(p!!.idDocSetType) },
        ESignPresenter::class to { p, _ -> ESignFragment().apply { arguments = bundleOf("ARG_DOCUMENT" to p!!.document) } },
        HacksDetectionPresenter::class to { p, _ -> ProofaceFragment.newInstance(p!!.idDocSetType) },
        SelfiePresenter::class to { p, s -> SelfieFragment.newInstance(p!!.idDocSetType, videoRequired = (s.step.stepType as? Selfie)?.videoRequired == VideoRequiredType.Enabled.value) },
        RestrictedAccessStep::class to { _, state -> SNSRestrictionsFragment.newInstance(state.step.data.restriction) },
        WelcomeStep::class to { _, _ -> ConsentFragment.newInstance("welcome") },
        AgreementStep::class to { _, _ -> ConsentFragment.newInstance("agreement") },
        WelcomeWithAgreementStep::class to { _, _ -> ConsentFragment.newInstance("welcomeWithAgreement") },
        VerificationInProgressStep::class to { _, _ -> StatusFragment.newInstance("verificationInProgress") },
        VerificationCompletedStep::class to { _, _ -> StatusFragment.newInstance("verificationCompleted") },
        EmailVerificationPresenter::class to { _, _ -> VerificationStepHostFragment().apply { arguments = bundleOf("VerificationType" to ValidationIdentifierType.EMAIL) } },
        PhoneVerificationPresenter::class to { _, _ -> VerificationStepHostFragment().apply { arguments = bundleOf("VerificationType" to ValidationIdentifierType.PHONE) } },
    )

    /**
     * A non-null presenter always decides the key, even when the step type has its own entry. For
     * example, an IdentityPresenter on a RestrictedAccessStep state opens the camera screen. If
     * the chosen key has no entry, the result is null with no fallback to the step type's entry,
     * so an unregistered presenter class gives null even for a registered step.
     */
    fun screenFor(presenter: DocumentPresenter?, state: ServerNavigationState): Fragment? =
        factories[presenter?.let { it::class } ?: state.step.stepType::class]?.invoke(presenter, state)
}
