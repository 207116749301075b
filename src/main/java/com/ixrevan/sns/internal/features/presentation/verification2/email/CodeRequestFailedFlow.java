/*
 * Middle stage of the chain built in EmailViewModel: collecting it collects the wrapped
 * EmailChangeFlow through a CodeRequestFailedFilter that wraps the downstream collector. Nothing
 * is collected until this flow itself is collected.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;



import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CodeRequestFailedFlow implements Flow {

    public final EmailChangeFlow source;

    public CodeRequestFailedFlow(EmailChangeFlow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object suspended = source.collect(new CodeRequestFailedFilter(collector), continuation);
        // A suspension marker is returned as is so the caller suspends; otherwise collection has
        // finished and Unit is returned.
        if (suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
