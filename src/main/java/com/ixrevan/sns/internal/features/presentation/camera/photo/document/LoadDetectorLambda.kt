/*
 * Suspend block that ignores its coroutine scope and calls load on the owner's document detector.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import kotlinx.coroutines.CoroutineScope

internal class LoadDetectorLambda(private val owner: DocumentPhotoProcessor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.documentDetector.load()
    }
}
