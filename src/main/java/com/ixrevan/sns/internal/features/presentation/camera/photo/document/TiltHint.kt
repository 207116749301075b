/*
 * Holds an optional tilt type, the identity side it concerns, and a cycle duration in seconds.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.TiltType

internal data class TiltHint(
    val type: TiltType?,
    val currentSide: IdentitySide?,
    val cycleDurationSec: Float?
)
