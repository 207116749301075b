/*
 * Combine function for LocationAcquisitionController's flow. It pairs the boolean from the
 * lifecycle-derived flow with the latest LocationRequest and yields the request only when the
 * boolean is true and the request is an AcquireLocation; otherwise it yields null. The collector
 * treats null as an order to stop listening.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;



import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class AcquireLocationFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Boolean from the first combined flow; invoke assigns it.
     */
    public boolean Z$0;
    public LocationRequest L$0;

    public AcquireLocationFilter(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object bool, Object locationRequest, Object continuation) {
        AcquireLocationFilter acquireLocationFilter = new AcquireLocationFilter((Continuation) continuation);
        acquireLocationFilter.Z$0 = (Boolean) bool;
        acquireLocationFilter.L$0 = (LocationRequest) locationRequest;
        return acquireLocationFilter.invokeSuspend(Unit.INSTANCE);
    }

    // Passes an acquire request through only while active; otherwise yields null.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.Z$0) {
            LocationRequest locationRequest = this.L$0;
            if (locationRequest instanceof AcquireLocation) {
                return (AcquireLocation) locationRequest;
            }
            // A request of any other LocationRequest type also maps to null and stops updates.
            return null;
        }
        return null;
    }
}
