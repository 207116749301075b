package com.ixrevan.sns.internal.features.presentation.camera.photo

/**
 * A list entry with an identifier, a title and a drawable given by a string id.
 */
internal data class SelectableItem(
    val identifier: Identifier,
    val title: CharSequence?,
    val drawableId: String,
) : ListItem
