/*
 * Screen state holding the two button labels and whether Continue is enabled, compared by value
 * over all three fields.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey

internal class ShowingState(
    val continueText: String?,
    val buttonEnabled: Boolean,
    val skipText: String?,
) : ExitSurveyState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowingState) return false
        if (continueText != other.continueText) return false
        if (skipText != other.skipText) return false
        return buttonEnabled == other.buttonEnabled
    }

    override fun hashCode(): Int {
        var result = continueText?.hashCode() ?: 0
        result = result * 31 + (skipText?.hashCode() ?: 0)
        // For example, with both texts null and enabled set to true, the steps give 0, then 0,
        // then 0*31 + 1231 = 1231.
        return result * 31 + buttonEnabled.hashCode()
    }

    override fun toString(): String =
        "Showing(continueText=$continueText, skipText=$skipText, buttonEnabled=$buttonEnabled)"
}
