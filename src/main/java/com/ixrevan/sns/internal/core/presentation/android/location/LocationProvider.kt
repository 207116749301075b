package com.ixrevan.sns.internal.core.presentation.android.location

import androidx.lifecycle.Lifecycle
import com.ixrevan.sns.internal.features.data.model.geo.LocationData
import com.ixrevan.sns.internal.features.domain.utils.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.DurationUnit

/** The outcome of one location fix. */
sealed class LocationOutcome

data class LocationAcquired(val location: LocationData) : LocationOutcome()

sealed class LocationUnavailable : LocationOutcome()

/** Neither the GPS nor the network provider is enabled. */
object NoLocationProvider : LocationUnavailable()

/** Neither location permission is granted. */
object NoLocationPermission : LocationUnavailable()

/**
 * Gets a location fix for the view model from its screen: [getLocation] puts an [AcquireLocation]
 * in [requests], which the screen's LocationAcquisitionController serves while the view is
 * started, answering through [pendingResult].
 */
class LocationStateHolder(private val logger: Logger) {
    @JvmField val requests = MutableStateFlow<LocationRequest?>(null)

    @JvmField var pendingResult: CancellableContinuation<LocationOutcome>? = null

    fun log(message: String) = logger.log("LocationStateHolder $message")

    /** A fix not older than a minute, cached or new. */
    suspend fun getLocation(): LocationOutcome = try {
        suspendCancellableCoroutine { continuation ->
            pendingResult = continuation
            requests.value = AcquireLocation(c7.Y5_2.f(1, DurationUnit.MINUTES))
        }
    } finally {
        pendingResult = null
        requests.value = null
    }
}

/** The view model's name of [LocationStateHolder]. */
typealias LocationProvider = LocationStateHolder

/**
 * Whether location services are on, asked of the screen: the view model sets [enabledCheck] and
 * the [Phase.CheckRequested] phase; the screen's LocationServiceFragment checks, or asks the user
 * to turn them on in the settings, and answers through [complete].
 */
class LocationServiceHandler(private val logger: Logger) {
    enum class Phase { Idle, CheckRequested, AwaitingSettingsReturn }

    var enabledCheck: CompletableDeferred<Boolean>? = null
    @JvmField val phaseState = MutableStateFlow(Phase.Idle)
    @JvmField val phase: StateFlow<Phase> = phaseState

    /** Only the first answer to a check counts. */
    fun complete(enabled: Boolean) {
        val check = enabledCheck ?: return
        enabledCheck = null
        phaseState.value = Phase.Idle
        log("resolved: enabled=$enabled")
        check.complete(enabled)
    }

    /** Back from the location settings: done when enabled, else asked again. */
    fun onSettingsResult(enabled: Boolean) {
        if (enabledCheck == null || phaseState.value != Phase.AwaitingSettingsReturn) return
        log("settings return: enabled=$enabled")
        if (enabled) complete(true) else phaseState.value = Phase.CheckRequested
    }

    fun log(message: String) = logger.log("LocationServiceController $message")
}

/** Hands on whether the view is started (LocationFlow): a fix is acquired only then. */
class LifecycleActiveCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Lifecycle.State> {
    override suspend fun emit(value: Lifecycle.State) = downstream.emit(value.isAtLeast(Lifecycle.State.STARTED))
}
