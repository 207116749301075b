/*
 * Keeps an unrecognised step's raw name and prints it as Unknown(stepType=...).
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

internal data class UnknownStep(
    val stepType: String,
) : StepType {
    override fun toString(): String {
        return "Unknown(stepType=$stepType)"
    }
}
