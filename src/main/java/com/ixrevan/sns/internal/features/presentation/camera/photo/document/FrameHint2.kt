/*
 * Holds an icon and a text for a frame hint, plus a loading flag that defaults to true; toString
 * reports the type as FrameHint.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal data class FrameHint2(val icon: String, val text: String, val loading: Boolean = true) {
    override fun toString(): String = "FrameHint(icon=$icon, text=$text, loading=$loading)"
}
