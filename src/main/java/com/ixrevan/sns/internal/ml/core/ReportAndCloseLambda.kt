/*
 * Sends one analytics event marking model execution as completed, with the model name, the average
 * latency and latency percentiles. It then clears the runner's samples and releases the
 * interpreter and handle.
 */
package com.ixrevan.sns.internal.ml.core

import com.ixrevan.sns.internal.core.analytics.AnalyticsEvent
import com.ixrevan.sns.internal.core.analytics.PrimaryAction
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState
import kotlinx.coroutines.CoroutineScope

// Reports the collected latency statistics, then releases the interpreter and its handle.
internal class ReportAndCloseLambda(
    private val solution: InferenceRunner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val event = AnalyticsEvent().action(PrimaryAction.MlModelExecution)
        event.states.add(PrimaryActionState.Completed)
        val name = solution.modelName()
        // An empty sample list yields NaN, which is reported as -1.
        val average: Number = solution.latencyStats.samples.average().takeUnless { it.isNaN() } ?: -1
        // All statistics are read here, before the samples are cleared below; reversing that order
        // would report empty data.
        event.params = listOf(
            "name" to name,
            "average" to average,
            "median" to solution.latencyStats.percentile(50.0),
            "p99" to solution.latencyStats.percentile(99.0),
            "p100" to solution.latencyStats.percentile(100.0)
        ).toMap()
        event.send(false)

        val latencyStats = solution.latencyStats
        latencyStats.samples.clear()
        // The stats are flagged closed after clearing. The interpreter is nulled after it is
        // closed, so later code sees it as released, and the handle is closed last.
        latencyStats.closed = true
        solution.interpreter?.close()
        solution.interpreter = null
        solution.handle.close()
    }
}
