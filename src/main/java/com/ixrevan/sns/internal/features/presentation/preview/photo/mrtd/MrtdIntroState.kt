/*
 * Layout state for the intro step that holds a title, a Markdown body, and labels for the more,
 * start and skip actions, and toString prints every field.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

internal data class MrtdIntroState(
    @JvmField
    val title: CharSequence?,
    @JvmField
    val bodyMarkdown: CharSequence?,
    @JvmField
    val actionMore: CharSequence?,
    @JvmField
    val actionStart: CharSequence?,
    @JvmField
    val actionSkip: CharSequence?,
) : MrtdLayoutUpdate() {
    override fun toString(): String =
        "Intro(title=$title, bodyMarkdown=$bodyMarkdown, actionMore=$actionMore, actionStart=$actionStart, actionSkip=$actionSkip)"
}
