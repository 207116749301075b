/*
 * Result telling the caller to show an instruction screen, carrying step info, optional flag and
 * extras.
 */
package com.ixrevan.sns.internal.features.presentation.main.instructions

import com.ixrevan.sns.internal.features.presentation.main.InstructionsData

internal data class RequiredInstructions(
    val instructions: InstructionsData,
) : InstructionsResult {
    override fun toString(): String = "Instructions(instructions=$instructions)"
}
