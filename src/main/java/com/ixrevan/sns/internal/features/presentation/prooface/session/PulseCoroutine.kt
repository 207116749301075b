/*
 * Emits false, waits four seconds, then emits true, so true only appears after a delay.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.pulse() {
    emit(false)
    delay(4000L)
    emit(true)
}
