/*
 * Final survey state holding the thanks text and the reasons that were picked, compared by value.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey

internal class SuccessState(
    val successText: String?,
    val selectedOptions: Set<String>,
) : ExitSurveyState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessState) return false
        if (successText != other.successText) return false
        // This is set equality, so the same reasons in a different order still compare equal.
        return selectedOptions == other.selectedOptions
    }

    override fun hashCode(): Int {
        val result = successText?.hashCode() ?: 0
        return result * 31 + selectedOptions.hashCode()
    }

    override fun toString(): String =
        "Success(successText=$successText, selectedOptions=$selectedOptions)"
}
