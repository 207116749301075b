package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

internal data class MrtdIntroState(
    val title: CharSequence?,
    val bodyMarkdown: CharSequence?,
    val actionMore: CharSequence?,
    val actionStart: CharSequence?,
    val actionSkip: CharSequence?,
) : MrtdLayoutUpdate() {
    /**
     * Prints the short name Intro, with fields in declaration order.
     */
    override fun toString(): String =
        "Intro(title=$title, bodyMarkdown=$bodyMarkdown, actionMore=$actionMore, actionStart=$actionStart, actionSkip=$actionSkip)"
}
