/*
 * Pairs a key with a file path as an immutable value with data-class equality.
 */
package com.ixrevan.sns.internal.util.camera

internal data class ControlFile(
    val key: String,
    val path: String,
)
