/*
 * A view action that carries a callback for when the photo-made animation finishes; toString
 * includes the callback's own string form.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.core.presentation.base.ViewAction

internal data class ShowPhotoMadeAnimation2(val finishCallback: () -> Unit) : ViewAction {
    override fun toString(): String = "ShowPhotoMadeAnimation(finishCallback=$finishCallback)"
}
