package com.ixrevan.sns.internal.features.data.model.common

/** Reads a step type as the server names it ("PHONE_VERIFICATION", ...). */
object StepTypeValueParser {
    @JvmStatic
    fun parse(value: String): StepTypeValue = StepTypeValue(value)
}
