@file:JvmName("FlowUtils")

package com.ixrevan.sns.internal.core.common

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/** [collect] for Java callers. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, action: suspend (T) -> Unit) = collect(owner, action)
