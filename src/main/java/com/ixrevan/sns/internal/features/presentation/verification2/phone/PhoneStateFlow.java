/*
 * Flow wrapper that collects a PhoneStateSource through a PhoneStateCollector wrapping the
 * downstream collector. Each collect call builds its own collector.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PhoneStateFlow implements Flow {

    public final PhoneStateSource source;

    public PhoneStateFlow(PhoneStateSource phoneStateSource) {
        this.source = phoneStateSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new PhoneStateCollector(flowCollector), continuation);
        // A suspension marker goes back to the caller unchanged; otherwise collection has finished
        // and Unit.INSTANCE is returned.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
