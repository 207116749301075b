package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.ff.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Keeps the applicant, the level config and the strings loaded (one [DataKeeper] data keeper each); the config sets the [FeatureFlags]. */
internal class DynamicRepositoryImpl(
    private val api: DynamicApi,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DynamicDataRepository {

    private val applicant = DataKeeper(scope, dispatcher, { load { api.getApplicant().toModel() } }, "Applicant")
    private val config = DataKeeper(scope, dispatcher, { load { api.getConfig().also { c -> FeatureFlags.update(c.featureFlags.filter { it.isEnabled }.associate { it.name to it.value }) }.toModel() } }, "Config")
    private val strings = DataKeeper(scope, dispatcher, { load { api.getStrings().let { StringResources(it.agreements, it.strings) } } }, "Strings")

    override suspend fun getApplicant(allowEmpty: Boolean): DataResult =
        if (allowEmpty) applicant.stateFlow.value else applicant.getAsResult(false)

    override suspend fun getConfig(allowCache: Boolean): DataResult =
        config.getAsResult(!allowCache)

    /** The server strings; with [allowCache] false they are reloaded. (BaseViewModel calls it; not in DynamicRepository yet.) */
    override suspend fun getStrings(allowCache: Boolean): DataResult =
        strings.getAsResult(!allowCache)

    private val refreshDone = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Emits after each [refresh]; the navigation reloads the step state then. */
    val refreshed: SharedFlow<Unit> = refreshDone

    /** Reloads all kept data (the live socket asks for it after it missed changes). */
    suspend fun refresh() {
        applicant.refresh(true)
        config.refresh(true)
        strings.refresh(true)
        refreshDone.tryEmit(Unit)
    }

    private suspend fun load(block: suspend () -> Any): DataResult =
        runCatching { block() }.fold({ SuccessResult(it) }, { ErrorResult(it) })
}
