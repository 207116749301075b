/*
 * Binds an SDK and a session id so each invocation calls capture with that id.
 */
package com.ixrevan.sns.internal.features.domain.fisherman

import com.ixrevan.fisherman.FishermanSDK

internal class CaptureFishermanLambda(
    private val sdk: FishermanSDK,
    private val sessionId: String
) {
    suspend operator fun invoke() = sdk.capture(sessionId)
}
