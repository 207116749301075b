/*
 * Suspends until the processor's eventChannel accepts a Unit.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun DocumentPhotoProcessor.sendEventCoroutine() {
    eventChannel.send(Unit)
}
