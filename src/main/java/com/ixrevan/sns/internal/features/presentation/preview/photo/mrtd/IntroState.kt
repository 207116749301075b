/*
 * Screen state for the introduction before a chip read: a title, a Markdown body and labels for
 * the more, start and skip actions. The body is stored as a CharSequence property built from the
 * String argument. equals compares all five fields in order, and hashCode folds them with the
 * multiply-by-31 scheme, counting null as 0.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

internal class IntroState(
    val title: CharSequence?,
    bodyMarkdown: String?,
    val actionMore: CharSequence?,
    val actionStart: CharSequence?,
    val actionSkip: CharSequence?,
) : MrtdBaseScreen() {

    /**
     * Widens the String constructor argument to CharSequence?, so the same String is stored.
     */
    val bodyMarkdown: CharSequence? = bodyMarkdown

    override fun toString(): String =
        "Intro(title=$title, bodyMarkdown=$bodyMarkdown, actionMore=$actionMore, actionStart=$actionStart, actionSkip=$actionSkip)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IntroState) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (bodyMarkdown != other.bodyMarkdown) {
            return false
        }
        if (actionMore != other.actionMore) {
            return false
        }
        if (actionStart != other.actionStart) {
            return false
        }
        return actionSkip == other.actionSkip
    }

    override fun hashCode(): Int {
        // Example: with only a title hash of 2, the result is 2 × 31⁴ = 1847042.
        var result = title?.hashCode() ?: 0
        result = result * 31 + (bodyMarkdown?.hashCode() ?: 0)
        result = result * 31 + (actionMore?.hashCode() ?: 0)
        result = result * 31 + (actionStart?.hashCode() ?: 0)
        return result * 31 + (actionSkip?.hashCode() ?: 0)
    }
}
