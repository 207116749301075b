/*
 * Suspend lambda that LocationServiceFragment collects against LocationServiceController's phase
 * flow. It acts only on CheckRequested. If location services are on, it completes the controller
 * with true; otherwise it shows the fragment's dialog, whose buttons then drive the controller.
 * Other phases are ignored, so when onSettingsResult sets CheckRequested again after an
 * unsuccessful settings visit, the check and dialog run once more.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;



import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LocationPhaseCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final LocationServiceFragment this$0;

    public LocationPhaseCollector(LocationServiceFragment locationServiceFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = locationServiceFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LocationPhaseCollector locationPhaseCollector = new LocationPhaseCollector(this.this$0, continuation);
        locationPhaseCollector.L$0 = obj;
        return locationPhaseCollector;
    }

    @Override
    public final Object invoke(Object phase, Object continuation) {
        LocationPhaseCollector locationPhaseCollector = new LocationPhaseCollector(this.this$0, (Continuation) continuation);
        locationPhaseCollector.L$0 = (LocationServiceController$Phase) phase;
        return locationPhaseCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (((LocationServiceController$Phase) this.L$0) == LocationServiceController$Phase.CheckRequested) {
            LocationServiceFragment locationServiceFragment = this.this$0;
            // The check is built from the fragment's context each time, so it reads the current
            // system setting rather than a stored value.
            if (LocationUtils.createEnabledCheck(locationServiceFragment.fragment.requireContext()).invoke().booleanValue()) {
                locationServiceFragment.controller.getValue().complete(true);
            } else {
                locationServiceFragment.showDialog();
            }
        }
        return Unit.INSTANCE;
    }
}
