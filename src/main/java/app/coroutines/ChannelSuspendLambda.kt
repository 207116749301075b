/*
 * Runs a two-argument block once as a coroutine body. The first resume rethrows any failure it
 * carries, then calls block with receiver and this lambda as its continuation. A second resume
 * returns or rethrows its result, and any further resume throws IllegalStateException.
 */
package app.coroutines

import O9.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

class ChannelSuspendLambda(
    continuation: Continuation<Any?>?,
    channel: CoroutineContext,
    val block: Function2<Any?, Continuation<Any?>?, Any?>,
    val receiver: Continuation<Any?>
) : c_2(continuation, channel) {
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Make sure to not run the block twice if it throws in first attempt
        if (label == 0) {
            label = 1
            result.getOrThrow()
            return block(receiver, this)
        } else if (label == 1) {
            label = 2
            return result.getOrThrow()
        } else {
            throw IllegalStateException("This coroutine had already completed")
        }
    }
}
