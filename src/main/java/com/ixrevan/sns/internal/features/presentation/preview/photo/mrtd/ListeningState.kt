/*
 * Screen state for the listening phase of a chip read, with a title, a subtitle and a cancel
 * label. All three fields decide equals, hashCode and the toString text.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

internal class ListeningState(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val actionCancel: CharSequence?,
) : MrtdBaseScreen() {

    override fun toString(): String =
        "Listening(title=$title, subtitle=$subtitle, actionCancel=$actionCancel)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ListeningState) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        return actionCancel == other.actionCancel
    }

    override fun hashCode(): Int {
        // Example: a title hash of 1, a subtitle hash of 2 and a null cancel label give (1 × 31 +
        // 2) × 31 = 1023.
        var result = title?.hashCode() ?: 0
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        return result * 31 + (actionCancel?.hashCode() ?: 0)
    }
}
