package com.ixrevan.sns.internal.features.presentation.camera.photo

/**
 * A list entry carrying only non-null text.
 */
internal data class SubTitle(
    val text: CharSequence,
) : ListItem
