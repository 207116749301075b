/*
 * Suspend lambda that handles each filtered request value in LocationAcquisitionController. A
 * non-null AcquireLocation starts acquisition with its freshness, and null detaches both location
 * listeners. It is collected with collectLatest, so invoke builds a fresh instance per value,
 * stores the value in L$0 and runs invokeSuspend at once.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import android.location.LocationManager;



import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AcquireLocationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value being handled. create or invoke sets it before invokeSuspend reads it.
     */
    public Object L$0;
    public final LocationAcquisitionController this$0;

    public AcquireLocationCollector(LocationAcquisitionController locationAcquisitionController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = locationAcquisitionController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AcquireLocationCollector acquireLocationCollector = new AcquireLocationCollector(this.this$0, continuation);
        acquireLocationCollector.L$0 = obj;
        return acquireLocationCollector;
    }

    @Override
    public final Object invoke(Object acquireLocation, Object continuation) {
        AcquireLocationCollector acquireLocationCollector = new AcquireLocationCollector(this.this$0, (Continuation) continuation);
        acquireLocationCollector.L$0 = (AcquireLocation) acquireLocation;
        return acquireLocationCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume result carries a failure; otherwise the argument is not used.
        ResultKt.throwOnFailure(obj);
        AcquireLocation acquireLocation = (AcquireLocation) this.L$0;
        if (acquireLocation != null) {
            LocationAcquisitionController.acquire_VtjQ1oo(this.this$0, acquireLocation.freshness);
        } else {
            // No active request: stop listening for updates.
            LocationAcquisitionController locationAcquisitionController = this.this$0;
            // getSystemService may return null, in which case nothing is unregistered. Both
            // listeners are removed whether or not each one was registered.
            LocationManager locationManager = locationAcquisitionController.fragment.requireContext().getSystemService(LocationManager.class);
            if (locationManager != null) {
                locationManager.removeUpdates(locationAcquisitionController.gpsListener);
                locationManager.removeUpdates(locationAcquisitionController.networkListener);
            }
        }
        return Unit.INSTANCE;
    }
}
