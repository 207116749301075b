/*
 * Video capture status: an optional output file and whether recording started.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import java.io.File

internal data class VideoCapture(
    val file: File?,
    val started: Boolean
)
