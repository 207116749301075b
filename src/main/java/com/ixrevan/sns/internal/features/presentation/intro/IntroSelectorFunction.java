/*
 * A no-argument function class shared by many screens and helpers. Each instance pairs an integer
 * id with a target object, and when invoked it passes the target to the static provideLazyValue of
 * the type that id selects. The id decides both the cast applied to the target and which provider
 * runs, so each id must be created together with a target of the matching type.
 */
package com.ixrevan.sns.internal.features.presentation.intro;

import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity;
import com.ixrevan.sns.internal.features.presentation.otp.OtpFragment;
import com.ixrevan.sns.internal.features.presentation.paymentmethod.selector.PaymentMethodSelectorFragment;
import com.ixrevan.sns.internal.features.presentation.poa.PoaFragment;
import com.ixrevan.sns.internal.features.presentation.preview.applicantdata.ApplicantDataPreviewFragment;
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.pin.EidPinFragment;
import com.ixrevan.sns.internal.features.presentation.preview.photo.common.PhotoPreviewFragment;
import com.ixrevan.sns.internal.features.presentation.preview.photo.identity.IdentityPreviewFragment;
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdReadViewModel;
import com.ixrevan.sns.internal.features.presentation.questionnaire.SNSQuestionnaireFragment;
import com.ixrevan.sns.internal.features.presentation.result.ResultFragment;
import com.ixrevan.sns.internal.features.presentation.status.StatusFragment;
import com.ixrevan.sns.internal.features.presentation.support.SupportFragment;
import com.ixrevan.sns.internal.features.presentation.verification.VerificationFragment;
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationStepHostFragment;
import com.ixrevan.sns.internal.features.presentation.videoident.chat.VideoIdentChatFragment;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.LanguageSelectionFragment;
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreview;
import com.ixrevan.sns.internal.features.presentation.restrictions.SNSRestrictionsFragment;
import com.ixrevan.sns.internal.features.presentation.verification2.code.OtpInputFragment;
import com.ixrevan.sns.internal.features.presentation.verification2.email.EmailFragment;
import com.ixrevan.sns.internal.features.presentation.verification2.status.VerificationResultFragment;
import com.ixrevan.sns.internal.fingerprint.DeviceFingerprinter;
import com.ixrevan.sns.internal.fingerprint.infoproviders.DeviceInfoProvider;
import com.ixrevan.sns.internal.fingerprint.infoproviders.EnvironmentInfoProvider;
import com.ixrevan.sns.internal.fingerprint.infoproviders.HardwareInfoProvider;
import com.ixrevan.sns.internal.fingerprint.infoproviders.SettingsInfoProvider;
import com.ixrevan.sns.internal.fingerprint.infoproviders.SoftwareInfoProvider;
import com.ixrevan.sns.internal.fingerprint.infoproviders.SystemInfoProvider;

import kotlin.jvm.functions.Function0;

public final class IntroSelectorFunction implements Function0 {
    /**
     * Ids 0 to 28 map to distinct owner types, and any other value, including a negative one,
     * falls to the settings info provider.
     */
    public final int id;
    /**
     * Held as Object and cast on every invoke. A target whose type does not match its id throws
     * ClassCastException, while a null target passes the cast and reaches the provider as null.
     */
    public final Object target;

    // The id selects which owner type the target is and whose lazy value is produced.
    @Override
    public final Object invoke() {
        switch (this.id) {
            // Ids 0 and 1 cover the intro fragment and the app activity.
            case 0:
                return IntroFragment.provideLazyValue((IntroFragment) this.target);
            case 1:
                return SNSAppActivity.provideLazyValue((SNSAppActivity) this.target);
            case 2:
                return OtpFragment.provideLazyValue((OtpFragment) this.target);
            // Ids 2 to 8 cover targets from the otp, paymentmethod, poa and preview packages.
            case 3:
                return PaymentMethodSelectorFragment.provideLazyValue((PaymentMethodSelectorFragment) this.target);
            case 4:
                return PoaFragment.provideLazyValue((PoaFragment) this.target);
            case 5:
                return ApplicantDataPreviewFragment.provideLazyValue((ApplicantDataPreviewFragment) this.target);
            case 6:
                return EidPinFragment.provideLazyValue((EidPinFragment) this.target);
            case 7:
                return PhotoPreviewFragment.provideLazyValue((PhotoPreviewFragment) this.target);
            case 8:
                return IdentityPreviewFragment.provideLazyValue((IdentityPreviewFragment) this.target);
            case 9:
                return MrtdReadViewModel.provideLazyValue((MrtdReadViewModel) this.target);
            case 10:
                return SelfiePreview.provideLazyValue((SelfiePreview) this.target);
            case 11:
                return SNSQuestionnaireFragment.provideLazyValue((SNSQuestionnaireFragment) this.target);
            case 12:
                return SNSRestrictionsFragment.provideLazyValue((SNSRestrictionsFragment) this.target);
            case 13:
                // For example, invoking an instance built with id 13 and a ResultFragment casts
                // the target to ResultFragment and returns ResultFragment.provideLazyValue of it.
                return ResultFragment.provideLazyValue((ResultFragment) this.target);
            case 14:
                return StatusFragment.provideLazyValue((StatusFragment) this.target);
            case 15:
                return SupportFragment.provideLazyValue((SupportFragment) this.target);
            // Ids 16 to 22 cover targets from the verification, verification2 and videoident
            // packages.
            case 16:
                return VerificationFragment.provideLazyValue((VerificationFragment) this.target);
            case 17:
                return OtpInputFragment.provideLazyValue((OtpInputFragment) this.target);
            case 18:
                return EmailFragment.provideLazyValue((EmailFragment) this.target);
            case 19:
                return VerificationStepHostFragment.provideLazyValue((VerificationStepHostFragment) this.target);
            case 20:
                return VerificationResultFragment.provideLazyValue((VerificationResultFragment) this.target);
            case 21:
                return VideoIdentChatFragment.provideLazyValue((VideoIdentChatFragment) this.target);
            case 22:
                return LanguageSelectionFragment.provideLazyValue((LanguageSelectionFragment) this.target);
            // Id 23 and onward target the fingerprint classes: the fingerprinter first, then the
            // info providers, with the settings provider reached by default.
            case 23:
                return DeviceFingerprinter.provideLazyValue((DeviceFingerprinter) this.target);
            case 24:
                return DeviceInfoProvider.provideLazyValue((DeviceInfoProvider) this.target);
            case 25:
                return HardwareInfoProvider.provideLazyValue((HardwareInfoProvider) this.target);
            case 26:
                return SystemInfoProvider.provideLazyValue((SystemInfoProvider) this.target);
            case 27:
                return SoftwareInfoProvider.provideLazyValue((SoftwareInfoProvider) this.target);
            case 28:
                return EnvironmentInfoProvider.provideLazyValue((EnvironmentInfoProvider) this.target);
            // There is no explicit case 29. The default catches it along with every unlisted id,
            // so a wrong id reaches the settings provider and then fails at the cast unless the
            // target happens to be that type.
            default:
                return SettingsInfoProvider.provideLazyValue((SettingsInfoProvider) this.target);
        }
    }

    /**
     * The id comes first and the target second, and nothing checks that they match.
     */
    public IntroSelectorFunction(int i10, Object obj) {
        this.id = i10;
        this.target = obj;
    }
}
