/*
 * Exposes the runner's runInference as a suspending function of a CoroutineScope, leaving the
 * scope unused.
 */
package com.ixrevan.sns.internal.ml.core

import kotlinx.coroutines.CoroutineScope

internal class RunInferenceLambda(
    private val solution: InferenceRunner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        solution.runInference()
    }
}
