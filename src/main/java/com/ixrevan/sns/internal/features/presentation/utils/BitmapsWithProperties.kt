/*
 * Pairs two untyped maps, one of photo bitmaps and one of properties.
 */
package com.ixrevan.sns.internal.features.presentation.utils

internal data class BitmapsWithProperties(
    @JvmField
    val photoBitmaps: Map<*, *>,
    @JvmField
    val properties: Map<*, *>
)
