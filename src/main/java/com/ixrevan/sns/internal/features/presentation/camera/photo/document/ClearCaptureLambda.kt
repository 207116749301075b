/*
 * Suspend block that ignores its coroutine scope and calls the owner's clearCapture when run.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import kotlinx.coroutines.CoroutineScope

internal class ClearCaptureLambda(private val owner: CaptureInteractor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.clearCapture()
    }
}
