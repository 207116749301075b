/*
 * Turns a Boolean state into output: true becomes a pulse (false at once, then true four seconds
 * later), and false becomes a single false.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Under transformLatest, a new state cancels a pulse that is still waiting, so true gets through
 * only if the state stays true for four seconds.
 */
internal suspend fun FlowCollector<Boolean>.switchState(newState: Boolean) {
    if (newState) {
        emitAll(flow {
            pulse()
        })
    } else {
        emitAll(flowOf(false))
    }
}

/** [switchState] as the transform SegmentSender hands transformLatest (the completion is unused). */
internal class StateSwitchCoroutine(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (FlowCollector<Boolean>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, newState: Boolean) = collector.switchState(newState)
}
