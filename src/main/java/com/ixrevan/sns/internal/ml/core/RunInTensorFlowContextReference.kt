package com.ixrevan.sns.internal.ml.core

import kotlinx.coroutines.CoroutineScope

// Adapts a plain function on the scope to a suspending one.
internal class RunInTensorFlowContextReference<T>(
    private val methodClass: (CoroutineScope) -> T
) : suspend (CoroutineScope) -> T {

    /**
     * methodClass is not suspending, so this runs straight through without suspending.
     */
    override suspend fun invoke(scope: CoroutineScope): T = methodClass(scope)
}
