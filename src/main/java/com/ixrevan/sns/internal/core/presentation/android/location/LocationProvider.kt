package com.ixrevan.sns.internal.core.presentation.android.location

import androidx.lifecycle.Lifecycle
import com.ixrevan.sns.internal.features.data.model.geo.LocationData
import com.ixrevan.sns.internal.features.domain.utils.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.DurationUnit

/** The outcome of one location fix. */
sealed class LocationOutcome

data class LocationAcquired(val location: LocationData) : LocationOutcome()

sealed class LocationUnavailable : LocationOutcome()

/** Neither the GPS nor the network provider is enabled. */
object NoLocationProvider : LocationUnavailable()

/** Neither location permission is granted. */
object FaceDetectionAnalyticsContinuation : LocationUnavailable()

/**
 * Gets a location fix for the view model from its screen: [getLocation] puts an [AcquireLocation]
 * in [requests], which the screen's LocationAcquisitionController serves while the view is
 * started, answering through [pendingResult].
 */
class LocationStateHolder(private val logger: Logger) {
    @JvmField val requests = MutableStateFlow<LocationRequest?>(null)

    @JvmField var pendingResult: CompletableDeferred<LocationOutcome>? = null

    fun log(message: String) = logger.log("LocationStateHolder $message")

    /** A fix not older than a minute, cached or new. */
    suspend fun getLocation(): LocationOutcome = try {
        val result = CompletableDeferred<LocationOutcome>()
        pendingResult = result
        requests.value = AcquireLocation(c7.Y5_2.f(1, DurationUnit.MINUTES))
        result.await()
    } finally {
        pendingResult = null
        requests.value = null
    }
}

/** The view model's name of [LocationStateHolder]. */
typealias LocationProvider = LocationStateHolder

/**
 * The view model's name of [LocationServiceController]: whether location services are on, asked of
 * the screen (the view model sets the pending answer and the CheckRequested phase; the screen's
 * LocationServiceFragment checks, or asks the user to turn them on in the settings).
 */
typealias LocationServiceHandler = LocationServiceController

/** Hands on whether the view is started (LocationFlow): a fix is acquired only then. */
class FaceDetectionResult(private val downstream: FlowCollector<Boolean>) : FlowCollector<Lifecycle.State> {
    override suspend fun emit(value: Lifecycle.State) = downstream.emit(value.isAtLeast(Lifecycle.State.STARTED))
}
