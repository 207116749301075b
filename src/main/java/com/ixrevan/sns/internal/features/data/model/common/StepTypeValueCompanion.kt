package com.ixrevan.sns.internal.features.data.model.common

/** The type of [StepTypeValue]'s companion: makes a step type from the server's name. */
abstract class StepTypeValueCompanion {
    companion object {
        @JvmStatic
        fun fromValue(value: String): StepTypeValue = StepTypeValue(value)
    }
}
