/*
 * Suspends until the processor's signalChannel accepts a Unit.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun DocumentPhotoProcessor.sendSignalCoroutine() {
    signalChannel.send(Unit)
}
