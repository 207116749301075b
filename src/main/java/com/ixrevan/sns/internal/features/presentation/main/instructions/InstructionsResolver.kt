/*
 * Decides, for one verification step, whether an instruction screen comes first.
 * resolveInstructions reads the applicant and config from DynamicRepository and returns
 * RequiredInstructions, NoInstructions or InstructionsFailure. Before deciding, it may save the
 * step and payload as pending data. That data lives in the SavedStateHandle, so it survives state
 * restoration. executeAfterInstructionsAction later consumes the pending data once and turns it
 * into an outcome, so it only yields a result after a resolveInstructions call that had a payload.
 * The shown set is supplied by the caller and is only read here.
 */
package com.ixrevan.sns.internal.features.presentation.main.instructions

import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.core.common.toLogString
import com.ixrevan.sns.internal.core.presentation.intro.IntroScene
import com.ixrevan.sns.internal.core.presentation.intro.IntroState
import com.ixrevan.sns.internal.core.presentation.intro.StepInfo
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.InstructionsError
import com.ixrevan.sns.internal.features.data.model.common.VerificationConfig
import com.ixrevan.sns.internal.features.data.model.common.VerificationStep
import com.ixrevan.sns.internal.features.data.model.common.shouldShowIntro
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.presentation.main.DocumentPresenter
import com.ixrevan.sns.internal.features.presentation.main.InstructionsData
import com.ixrevan.sns.internal.features.presentation.main.InstructionsOutcome
import com.ixrevan.sns.internal.features.presentation.main.InstructionsOutcomeData
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.Logger2

private const val LT = "InstructionsResolver"
/**
 * Saved-state key under which the pending data is stored.
 */
private const val KEY_AFTER_INSTRUCTIONS_DATA = "KEY_AFTER_INSTRUCTIONS_DATA"

/**
 * Resolves whether instruction screens must be shown for verification steps.
 *
 * Holds the "shown instructions" set and the pending instructions state.
 */
internal class InstructionsResolver(
    handle: SavedStateHandle,
    private val dynamicRepository: DynamicRepository,
    /** Keys (step|scene|idDocSetType) of steps for which instructions have already been shown. */
    val shown: MutableSet<String>
) {

    /**
     * Written only by resolveInstructions and cleared only by executeAfterInstructionsAction; null
     * means there is nothing to resume.
     */
    private var pendingInstructionsData: PendingInstructionsData? by SavedStateProperty<PendingInstructionsData?>(handle, KEY_AFTER_INSTRUCTIONS_DATA, null, false)

    /**
     * Determines whether instruction screens must be shown before running [introParams],
     * or whether execution can proceed directly.
     */
    suspend fun resolveInstructions(
        stringResources: StringResources,
        introParams: VerificationStep,
        payload: Parcelable?,
        instructionsRequestKey: String?,
    ): InstructionsResult {
        Logger2.api.logger.debug(LT, "resolveInstructions, introParams=$introParams, payload=$payload", null)

        // If either the applicant or the config is null, the call takes the failure branch below.
        val applicant = dynamicRepository.getApplicant(allowEmpty = false).value as Applicant?
        val config = dynamicRepository.getConfig(allowCache = false).value as AppConfig?

        if (config != null && applicant != null) {
            // A call with a null payload leaves any earlier pending data in place rather than
            // clearing it.
            if (payload != null) {
                pendingInstructionsData = PendingInstructionsData(introParams = introParams, payload = payload, instructionsRequestKey = instructionsRequestKey)
            }

            val required = introParams.isInstructionsRequired(config, applicant)
            val wasShown = hasBeenShown(introParams)
            // Lazy so the intro state is built at most once, shared by the check and the log. The
            // condition short-circuits before reaching it when not required or already shown, but
            // the log message in the else branch still forces it.
            val stateLazy = lazy { this.createIntroState(stringResources, config, introParams) }

            // All three must hold. For example, if the step is required and not yet shown but the
            // intro state is not ready, the call returns NoInstructions and logs "no resources".
            return if (required && !wasShown && stateLazy.value.isReady()) {
                Logger2.api.logger.debug(LT, "resolveInstructions: instructions required", null)
                // When the step has no title, the applicant's defaultScene() is used instead.
                val stepInfo = StepInfo(
                    integrationStep = introParams.step,
                    integrationScene = introParams.scene,
                    integrationIdDocSetType = introParams.idDocSetType,
                    title = introParams.title ?: applicant.defaultScene()
                )
                RequiredInstructions(InstructionsData(stepInfo, introParams.isOptional, introParams.extras))
            } else {
                // Every failing condition is appended, so one message can list several reasons.
                Logger2.api.logger.debug(
                    LT,
                    "resolveInstructions: no instructions expected: " +
                            (if (!required) "not required  " else "") +
                            (if (wasShown) "already shown  " else "") +
                            (if (!stateLazy.value.isReady()) "no resources  " else ""),
                    null
                )
                NoInstructions
            }
        } else {
            Logger2.api.logger.error(LT, "resolveInstructions: config or applicant is null. c=${config?.toLogString()}, a=${applicant?.toLogString()}", null)
            // No pending data is stored on this path. A step without idDocSetType is reported as
            // "TYPE_UNKNOWN".
            return InstructionsFailure( InstructionsError(SNSGeneralException("Resolve instructions error. Params - $introParams")),  introParams.idDocSetType ?: "TYPE_UNKNOWN")
        }
    }

    /**
     * Consumes the pending instructions data once the instructions are finished.
     *
     * @return The outcome to resume with, or null if there was no pending data
     *   or no request key to report the outcome to.
     */
    fun executeAfterInstructionsAction(success: Boolean): InstructionsOutcome? {
        Logger2.api.logger.debug(LT, "executeAfterInstructionsAction, success=$success", null)
        // The pending data is cleared before the outcome is built. A second call therefore returns
        // null, even if this call itself returned null for lack of a request key.
        val pendingData = pendingInstructionsData ?: return null
        pendingInstructionsData = null

        return if (success) {
            // On success, a DocumentPresenter payload has its view detached. A payload that is
            // already an InstructionsOutcome is returned as it is; any other payload is wrapped
            // with the request key, or the result is null when there is no key.
            val instructionsData = pendingData.payload
            (instructionsData as? DocumentPresenter)?.view = null
            (instructionsData as? InstructionsOutcome)
                ?: pendingData.instructionsRequestKey?.let { requestKey ->
                    InstructionsOutcomeData(true, pendingData.payload, requestKey)
                }
        } else {
            // On failure, the payload is always wrapped with success=false, or the result is null
            // when there is no request key.
            pendingData.instructionsRequestKey?.let { requestKey ->
                InstructionsOutcomeData(false, pendingData.payload, requestKey)
            }
        }
    }

    private fun hasBeenShown(introParams: VerificationStep): Boolean = shown.contains(introParams.shownKey())
}

/** Step names whose config-based instructions are skipped unless the old PoA flow is enabled. */
private val hardcodedSteps = arrayOf("VIDEO_IDENT", "PROOF_OF_RESIDENCE")

/**
 * Returns ((!matchesHardcoded || isOldPoA) && showIntroScreen) || orVideoIdent ||
 * orPaymentMethods. For "VIDEO_IDENT", the config part is false, so the result equals
 * applicant.isVideoIdentAllowed(). For "PROOF_OF_RESIDENCE" with FF_OLD_POA on, it equals
 * shouldShowIntro. Any step containing "PAYMENT_METHODS" yields true whatever the config says.
 */
private fun VerificationStep.isInstructionsRequired(config: VerificationConfig, applicant: Applicant): Boolean {
    val orVideoIdent = step == "VIDEO_IDENT" && applicant.isVideoIdentAllowed()
    val orPaymentMethods = step.contains("PAYMENT_METHODS")
    val isOldPoA = step.contains("PROOF_OF_RESIDENCE") && FeatureFlags.FF_OLD_POA.isEnabled
    // Substring match, so "VIDEO_IDENT_X" counts as hardcoded, while orVideoIdent needs the exact
    // name.
    val matchesHardcoded = hardcodedSteps.any { step.contains(it) }
    // Only the backside-scan scene is flagged to shouldShowIntro; every other scene passes false.
    val isScanBackside = scene == IntroScene.SCAN_BACKSIDE.sceneName
    val showIntroScreen = config.shouldShowIntro(step, isScanBackside)
    val required = (!matchesHardcoded || isOldPoA) && showIntroScreen
    val result = required || orVideoIdent || orPaymentMethods

    Logger2.api.logger.debug(
        LT,
        "instructionsRequired: step=$step, scene=$scene, " +
                "matchesHardcoded=$matchesHardcoded, isOldPoa=$isOldPoA, " +
                "config.showIntroScreen=$showIntroScreen → required=$required " +
                "(orVideoIdent=$orVideoIdent, orPaymentMethods=$orPaymentMethods) result=$result",
        null
    )

    return result
}

/**
 * For example, step "A", scene "B" and idDocSetType "C" give "A|B|C". The same triple always maps
 * to the same key in the shown set.
 */
private fun VerificationStep.shownKey(): String = "$step|$scene|$idDocSetType"

/**
 * The resulting state's isReady() gates RequiredInstructions. It is built from the config's scenes
 * with isDynamic = false.
 */
internal fun InstructionsResolver.createIntroState(
    stringResources: StringResources,
    config: VerificationConfig,
    introParams: VerificationStep
): IntroState = IntroState(
    resources = stringResources,
    scenes = config.scenes,
    step = introParams.step,
    idDocSetType = introParams.idDocSetType,
    scene = introParams.scene,
    isDynamic = false
)
