package com.ixrevan.sns.internal.core.presentation.screen.base

import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Instructions
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination
import com.ixrevan.sns.internal.features.data.model.common.VerificationStep
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsFailure
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsState
import com.ixrevan.sns.internal.features.presentation.main.instructions.RequiredInstructions

/** What a screen host shows first for its step ([ScreenFetcher.load]). */
sealed class InstructionsResolver {
    /** Nothing before the step itself. */
    object Empty : InstructionsResolver()
}

/** The step's instructions, at [destination]. */
class ShowScreen(val destination: ScreenDestination) : InstructionsResolver()

/** The instructions could not be resolved: [error], reported under [message] (the document set type). */
class InstructionsFailed(val error: Throwable, val message: String) : InstructionsResolver()

/** [ScreenFetcher] under the name the step host's view model gives it. */
internal typealias PendingInstructionsData = ScreenFetcher

internal object ScreenFetcher {

    /** Whether [step] starts with its instructions (as [instructions] decides from [data]) or with an error. */
    @JvmStatic
    suspend fun load(instructions: InstructionsState, data: ScreenData, step: VerificationStep): InstructionsResolver =
        when (val result = instructions.resolveInstructions(data.strings ?: StringResources(), step, null, null)) {
            is RequiredInstructions -> ShowScreen(Instructions(step.step, step.scene.orEmpty(), step.idDocSetType, null))
            is InstructionsFailure -> InstructionsFailed(result.error, result.idDocSetType)
            else -> InstructionsResolver.Empty
        }

    /** [load] under the name VerificationStepBaseViewModel calls. */
    @JvmStatic
    suspend fun resolve(instructions: InstructionsState, data: ScreenData, step: VerificationStep): InstructionsResolver =
        load(instructions, data, step)
}
