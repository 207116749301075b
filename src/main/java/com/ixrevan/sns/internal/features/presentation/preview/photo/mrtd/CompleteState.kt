/*
 * Screen state for a completed chip read that carries only a title. Equality and hash use the
 * title alone, the hash multiplies it by 31, and toString reports the subtitle as null.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

internal class CompleteState(
    val title: CharSequence?,
) : MrtdBaseScreen() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CompleteState) {
            return false
        }
        return title == other.title
    }

    override fun hashCode(): Int = (title?.hashCode() ?: 0) * 31

    override fun toString(): String = "Complete(title=$title, subtitle=null)"
}
