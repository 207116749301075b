/*
 * Wraps the SDK so that invoking it calls preheat with true.
 */
package com.ixrevan.sns.internal.features.domain.fisherman

import com.ixrevan.fisherman.FishermanSDK

internal class PreheatFishermanLambda(private val sdk: FishermanSDK) {
    suspend operator fun invoke() = sdk.preheat(true)
}
