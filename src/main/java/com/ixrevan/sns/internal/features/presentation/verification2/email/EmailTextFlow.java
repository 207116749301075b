/*
 * Outer stage of the host-step chain built in EmailViewModel: it collects the wrapped
 * CodeRequestFailedFlow through an EmailTextCollector around the downstream collector.
 * EmailViewModel drops the null values this stage emits before they reach the message flow.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;



import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EmailTextFlow implements Flow {

    public final CodeRequestFailedFlow source;

    public EmailTextFlow(CodeRequestFailedFlow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The collector is created for each collection, so concurrent collectors each get their
        // own wrapper.
        Object cs = source.collect(new EmailTextCollector(collector), continuation);
        // A suspension marker is passed up unchanged; otherwise Unit.INSTANCE is returned.
        if (cs == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return cs;
        }
        return Unit.INSTANCE;
    }
}
