package com.ixrevan.sns.internal.core.presentation.android.location;

import I9.I_2;

import kotlin.coroutines.Continuation;

import ma.K0_2;

public final class LocationFlow implements ma.j_2 {
    public final ma.j_2 upstream;

    public LocationFlow(K0_2 flow) {
        this.upstream = flow;
    }

    @Override
    public Object collect(ma.k_2 flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FaceDetectionResult(flowCollector), continuation);
        // Forwards COROUTINE_SUSPENDED so the caller suspends too; any other outcome becomes
        // I_2.a.
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
