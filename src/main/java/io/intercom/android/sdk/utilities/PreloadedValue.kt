/*
 * Starts loading a value in the background at construction and returns it synchronously from get,
 * blocking only if the load is still running. Loader failures other than cancellation become
 * defaultOnError. get, set and the init coroutine all write value under lock and never overwrite a
 * stored value except through set, so an explicit set wins over a preload that finishes later.
 */
package io.intercom.android.sdk.utilities

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class PreloadedValue<T : Any>(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    private val defaultOnError: () -> T,
    private val loader: suspend () -> T,
) {
    @Volatile
    private var value: T? = null
    private val lock = Any()

    private val preload: Deferred<T> = scope.async(context = dispatcher) {
        try {
            loader()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope cancels the preload instead of turning it into
            // a default.
            throw e
        } catch (e: Exception) {
            defaultOnError()
        }
    }

    init {
        scope.launch(context = dispatcher) {
            val awaitedValue = preload.await()
            synchronized(lock) {
                if (value == null) {
                    value = awaitedValue
                }
            }
        }
    }

    internal fun get(): T {
        return value ?: try {
            val awaitedValue = runBlocking(EmptyCoroutineContext) { preload.await() }
            synchronized(lock) {
                value ?: awaitedValue.also { value = it }
            }
        } catch (e: InterruptedException) {
            // Restores the interrupt flag. This default is not stored, so a later get tries again.
            Thread.currentThread().interrupt()
            defaultOnError()
        } catch (e: Exception) {
            synchronized(lock) {
                value ?: defaultOnError().also { value = it }
            }
        }
    }

    internal fun set(value: T) {
        synchronized(lock) {
            this.value = value
        }
    }
}
