/*
 * Failure outcome of resolveInstructions, returned when config or applicant is missing, carrying
 * the error and the step's document set type.
 */
package com.ixrevan.sns.internal.features.presentation.main.instructions

import com.ixrevan.sns.internal.features.data.model.common.InstructionsError

internal data class InstructionsFailure(
    val error: InstructionsError,
    val idDocSetType: String,
) : InstructionsResult {
    override fun toString(): String = "Failure(error=$error, idDocSetType=$idDocSetType)"
}
