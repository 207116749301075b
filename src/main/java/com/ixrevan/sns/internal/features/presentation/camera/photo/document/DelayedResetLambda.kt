/*
 * Waits two seconds, then clears the owner's hint by passing null to updateHint. If the coroutine
 * is cancelled during the delay, the hint is not cleared.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.text.format.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedResetLambda(private val owner: DocumentPhotoProcessor) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(DateUtils.SECOND_IN_MILLIS * 2)
        owner.updateHint(null)
    }
}
