/*
 * Holds an icon, a text and a loading flag that defaults to true.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal data class FrameHint(val icon: String, val text: String, val loading: Boolean = true)
