package com.ixrevan.sns.internal.features.presentation.verification2.email;

import I9.I_2;

import N9.a_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Middle stage. It collects EmailChangeFlow through CodeRequestFailedFilter and returns the
 * suspension marker unchanged when the source suspends.
 */
public final class CodeRequestFailedFlow implements Flow {

    public final EmailChangeFlow source;

    public CodeRequestFailedFlow(EmailChangeFlow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object suspended = source.collect(new CodeRequestFailedFilter(collector), continuation);
        if (suspended == a_2.COROUTINE_SUSPENDED) {
            return suspended;
        }
        return I_2.a;
    }
}
