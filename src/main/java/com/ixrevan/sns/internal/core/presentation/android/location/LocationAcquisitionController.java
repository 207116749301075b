/*
 * Fragment helper that obtains one device location for LocationStateHolder's pending request.
 * onViewCreated combines a lifecycle-derived flow with the holder's request flow and passes each
 * distinct result to AcquireLocationCollector, which calls acquire_VtjQ1oo or unregisters the
 * listeners. acquire_VtjQ1oo checks permission, reuses a last-known fix that is fresh enough, or
 * else registers the GPS and network listeners. Outcomes are delivered by completing the holder's
 * pendingResult, and delivery is skipped when pendingResult is null.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.SystemClock;


import com.ixrevan.sns.internal.core.common.LifecycleCollector;
import com.ixrevan.sns.internal.core.presentation.common.BaseAcquisitionFragment;
import com.ixrevan.sns.internal.features.data.model.geo.LocationData;
import com.ixrevan.sns.internal.features.domain.geo.LocationMapper;
import com.ixrevan.sns.internal.features.presentation.geo.GeoScreen;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.LazyKt;
import androidx.core.content.ContextCompat;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.flow.FlowKt;

public final class LocationAcquisitionController extends BaseAcquisitionFragment {
    public final String analyticsName;
    /**
     * The same instance is passed to both requestLocationUpdates and removeUpdates, so it must
     * stay fixed for the controller's lifetime; networkListener follows the same rule.
     */
    public final LocationListener gpsListener;
    public final LocationListener networkListener;
    /**
     * Built from the supplied factory on the first getValue, not at construction.
     */
    public final Lazy<LocationStateHolder> stateHolder;
    public static final int $stable = 0;
    public static final long UPDATE_INTERVAL;

    static {
        // Five seconds, converted to whole milliseconds.
        long interval = DurationKt.toDuration(5, DurationUnit.SECONDS);
        // The result becomes the minTime argument of requestLocationUpdates, which Android reads
        // as milliseconds.
        UPDATE_INTERVAL = ((int) interval & 1) == 1 && !ga.b_2.e(interval)
                ? interval >> 1
                : ga.b_2.g(interval, DurationUnit.MILLISECONDS);
    }

    /**
     * Listener ids 0 and 1 route updates through gpsListener$lambda$0 and
     * networkListener$lambda$1. Both of those only call publishLocation.
     */
    public LocationAcquisitionController(GeoScreen geoScreen, Function0<LocationStateHolder> function0) {
        super(geoScreen, null);
        this.stateHolder = LazyKt.lazy(function0);
        this.gpsListener = new LocationListenerAdapter(this, 0);
        this.networkListener = new LocationListenerAdapter(this, 1);
        this.analyticsName = "LocationAcquisition";
    }

    public static final void acquire_VtjQ1oo(LocationAcquisitionController locationAcquisitionController, long freshness) {
        // A grant of either fine or coarse permission is enough; 0 is
        // PackageManager.PERMISSION_GRANTED. With neither granted, control drops to the
        // no-permission branch at the end.
        if (ContextCompat.checkSelfPermission(locationAcquisitionController.fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(locationAcquisitionController.fragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            LocationManager locationManager = locationAcquisitionController.fragment.requireContext().getSystemService(LocationManager.class);
            Location location = null;
            if (locationManager != null) {
                Location lastKnownLocation = locationManager.getLastKnownLocation("gps");
                // The GPS cached fix is preferred. The network fix is read only when GPS has none.
                location = lastKnownLocation == null ? locationManager.getLastKnownLocation("network") : lastKnownLocation;
            }
            // Reuse the last known fix if it is not older than the requested freshness.
            if (location != null && ga.b_2.c(DurationKt.toDuration(SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos(), DurationUnit.NANOSECONDS), freshness) <= 0) {
                // Age is measured on the elapsed-realtime clock on both sides, so wall-clock
                // changes do not affect it. Returning here means no listener is registered when
                // the cached fix is used.
                locationAcquisitionController.publishLocation(location);
                return;
            }
            LocationManager locationManager2 = locationAcquisitionController.fragment.requireContext().getSystemService(LocationManager.class);
            // Listeners are registered only if at least one provider is enabled. Otherwise the
            // request resolves as NoLocationProvider.
            if (locationManager2 != null && (locationManager2.isProviderEnabled("gps") || locationManager2.isProviderEnabled("network"))) {
                LocationManager locationManager3 = locationAcquisitionController.fragment.requireContext().getSystemService(LocationManager.class);
                if (locationManager3 != null) {
                    LocationListener gpsListener = locationAcquisitionController.gpsListener;
                    if (locationManager3.isProviderEnabled("gps")) {
                        // A minDistance of 0 means updates are not filtered by movement. Each
                        // provider has its own listener, so either provider can deliver first. The
                        // listeners stay registered after a fix until the collector receives null.
                        locationManager3.requestLocationUpdates("gps", UPDATE_INTERVAL, 0.0f, gpsListener);
                    }
                    LocationListener networkListener = locationAcquisitionController.networkListener;
                    if (locationManager3.isProviderEnabled("network")) {
                        locationManager3.requestLocationUpdates("network", UPDATE_INTERVAL, 0.0f, networkListener);
                        return;
                    }
                    return;
                }
                return;
            }
            // Reached when the manager is null or when neither provider is enabled.
            LocationStateHolder value = locationAcquisitionController.stateHolder.getValue();
            value.log("onNoProvider");
            CompletableDeferred pending = value.pendingResult;
            if (pending != null) {
                pending.complete(NoLocationProvider.INSTANCE);
                return;
            }
            return;
        }
        LocationStateHolder value2 = locationAcquisitionController.stateHolder.getValue();
        value2.log("onNoPermission");
        CompletableDeferred pending2 = value2.pendingResult;
        if (pending2 != null) {
            // The no-permission outcome is delivered as
            // FaceDetectionAnalyticsContinuation.INSTANCE.
            pending2.complete(FaceDetectionAnalyticsContinuation.INSTANCE);
        }
    }

    public static final void gpsListener$lambda$0(LocationAcquisitionController locationAcquisitionController, Location location) {
        locationAcquisitionController.publishLocation(location);
    }

    public static final void networkListener$lambda$1(LocationAcquisitionController locationAcquisitionController, Location location) {
        locationAcquisitionController.publishLocation(location);
    }

    /**
     * Converts a Location into LocationData (latitude, longitude, accuracy and
     * LocationMapper.details) and completes the pending result with LocationAcquired. Cached fixes
     * and listener updates both come through here. When pendingResult is null, the fix is logged
     * but dropped.
     */
    public final void publishLocation(Location location) {
        LocationStateHolder value = this.stateHolder.getValue();
        LocationData locationData = new LocationData(location.getLatitude(), location.getLongitude(),
                location.getAccuracy(), LocationMapper.details(location));
        value.log("onLocation: acquired");
        CompletableDeferred pending = value.pendingResult;
        if (pending != null) {
            LocationAcquired acquired = new LocationAcquired(locationData);
            pending.complete(acquired);
        }
    }

    @Override
    public String getName() {
        return this.analyticsName;
    }

    @Override
    public void onViewCreated() {
        // The view lifecycle's state flow, wrapped by LocationFlow, is the first combine input.
        // AcquireLocationFilter merges it with the latest request into an AcquireLocation or null.
        StateFlow stateFlow = this.fragment.getViewLifecycleOwner().getLifecycle().getCurrentStateFlow();
        LocationFlow locationFlow = new LocationFlow(stateFlow);
        StateFlow requests = this.stateHolder.getValue().requests;
        AcquireLocationFilter filter = new AcquireLocationFilter(null);
        // distinctUntilChanged drops repeated outputs, using AcquireLocation equality.
        // collectLatest, bound to the view lifecycle owner, cancels handling of the previous value
        // when a new one arrives.
        LifecycleCollector.collectLatest(FlowKt.distinctUntilChanged(FlowKt.combine(locationFlow, requests, filter)), this.fragment.getViewLifecycleOwner(), new AcquireLocationCollector(this, null));
    }
}
