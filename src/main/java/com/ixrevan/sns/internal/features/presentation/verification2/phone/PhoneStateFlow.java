package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import I9.I_2;

import kotlin.coroutines.Continuation;

/**
 * Feeds source through a PhoneStateCollector wrapped around each collector. A suspension marker is
 * returned unchanged.
 */
public final class PhoneStateFlow implements Flow {

    public final PhoneStateSource source;

    public PhoneStateFlow(PhoneStateSource phoneStateSource) {
        this.source = phoneStateSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new PhoneStateCollector(flowCollector), continuation);
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
