package com.ixrevan.sns.internal.features.data.model.common

/** A choice of a selection field: the value sent, its label and an extra line. */
data class SelectionItem(
    @JvmField val value: String,
    @JvmField val label: String,
    @JvmField val extra: String? = null,
) {
    /** The value under the name the pickers and rows read it by. */
    val id: String get() = value
}
