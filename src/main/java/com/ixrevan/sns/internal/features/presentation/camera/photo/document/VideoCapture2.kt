/*
 * Holds an optional video file and whether capture has started.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import java.io.File

internal data class VideoCapture(
    val file: File?,
    val started: Boolean
)
