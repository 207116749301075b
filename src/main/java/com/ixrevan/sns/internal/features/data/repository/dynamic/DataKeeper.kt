/*
 * Caches one DataResult in a StateFlow and fills it with the supplied suspend loader. Readers
 * return the cached value or call refresh. refresh starts at most one load job at a time under a
 * mutex, so callers that arrive during a load wait on that same job. update and clear overwrite
 * the state directly, bypassing the loader.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.log.Loggers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DataKeeper(
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val context: suspend (Boolean?) -> DataResult,
    val tag: String,
) {

    /**
     * Holds the running or last finished load job, and is read and replaced only inside the mutex.
     */
    private var updateJob: Job? = null
    private val mutex = Mutex()

    private val _state: MutableStateFlow<DataResult> = MutableStateFlow(EmptyResult())
    internal val stateFlow: StateFlow<DataResult> = _state

    internal suspend fun getOrThrow(): Any {
        val result = stateFlow.value.getOrNull()
        if (result != null) {
            return result
        }

        Loggers.secondary.logger.d(tag, "DataKeeper $tag getOrThrow, need to refresh, force=false", null)

        refresh(null)
        // After refresh joins, the state already holds the loader's result, so first() returns at
        // once. DataResult.getOrThrow then decides whether it yields a value or throws.
        return stateFlow.first().getOrThrow()
    }

    suspend fun refreshIfEmpty() {
        val value = stateFlow.value

        if (value.resultOrNull() != null) {
            Loggers.secondary.logger.d(tag, "DataKeeper $tag refreshIfEmpty, no need to refresh", null)
            return
        }

        Loggers.secondary.logger.d(tag, "DataKeeper $tag refreshIfEmpty, refreshing", null)
        refresh(null)
    }

    internal suspend fun refresh(force: Boolean?) {
        mutex.withLock {
            // A job that is still running is reused, and this call's force argument is dropped, so
            // the caller gets the earlier call's result.
            if (updateJob?.isActive == true || updateJob?.isCompleted == false) {
                Loggers.secondary.logger.d(tag, "DataKeeper $tag refresh: waiting for existing update job to finish", null)
            } else {
                Loggers.secondary.logger.d(tag, "DataKeeper $tag Updating ...", null)

                updateJob = scope.launch(dispatcher) {
                    // The loader's result replaces the state, and the previous value is ignored.
                    _state.update {
                        context(force)
                    }
                }
            }
        }
        // The join happens after the lock is released, so several callers can wait on the same job
        // together.
        updateJob?.join()
    }

    internal suspend fun getAsResult(force: Boolean): DataResult {
        val value = stateFlow.value
        // Without force, a cached non-null result is returned. With force, the data is reloaded
        // unless a load is already running.
        if (!force && value.resultOrNull() != null) {
            return value
        }

        Loggers.secondary.logger.d(tag, "DataKeeper $tag getAsResult, need to refresh, force=$force", null)

        refresh(force)
        return stateFlow.first()
    }

    internal fun update(data: Applicant) {
        Loggers.secondary.logger.d(tag, "DataKeeper $tag Update", null)
        // Sets a success directly, so later reads skip the loader until clear runs.
        _state.value = SuccessResult(data)
    }

    internal fun clear() {
        Loggers.secondary.logger.d(tag, "DataKeeper $tag Cleared", null)
        _state.value = EmptyResult()
    }
}
