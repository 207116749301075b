package com.ixrevan.sns.internal.features.data.model.common

/** A choice of a selection field: the value sent, its label and an extra line. */
data class SelectionItem(
    @JvmField val value: String,
    @JvmField val label: String,
    @JvmField val extra: String? = null,
)
