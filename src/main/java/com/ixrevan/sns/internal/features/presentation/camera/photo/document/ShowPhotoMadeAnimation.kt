/*
 * View action for the photo-made animation that carries a finishCallback for the view to invoke.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.core.presentation.base.ViewAction

internal data class ShowPhotoMadeAnimation(
    val finishCallback: () -> Unit,
): ViewAction
