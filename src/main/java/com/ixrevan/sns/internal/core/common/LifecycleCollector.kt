@file:JvmName("LifecycleCollector")

package com.ixrevan.sns.internal.core.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Collects this flow in [scope] until the scope ends. */
fun <T> Flow<T>.collectIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { collect { action(it) } }

fun <T> Flow<T>.launchCollect(scope: CoroutineScope, action: suspend (T) -> Unit) = collectIn(scope, action)

fun <T> Flow<T>.collect(scope: CoroutineScope, action: suspend (T) -> Unit) = collectIn(scope, action)

fun <T> Flow<T>.observe(scope: CoroutineScope, action: suspend (T) -> Unit) = collectIn(scope, action)

fun <T> Flow<T>.collectWhileActive(scope: CoroutineScope, action: suspend (T) -> Unit) = collectIn(scope, action)

/** Collects this flow while [owner] lives (cancelled when it is destroyed). */
fun <T> Flow<T>.collect(owner: LifecycleOwner, action: suspend (T) -> Unit): Job = collectIn(owner.lifecycleScope, action)

/** Like [collect], but a new value cancels the action still running for the previous one. */
fun <T> Flow<T>.collectLatest(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch { collectLatest { action(it) } }
