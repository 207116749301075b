package com.ixrevan.sns.internal.features.presentation.verification2.email;

import I9.I_2;

import N9.a_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Last stage of the host message chain. Each collector is wrapped in EmailTextCollector before
 * CodeRequestFailedFlow is collected.
 */
public final class EmailTextFlow implements Flow {

    public final CodeRequestFailedFlow source;

    public EmailTextFlow(CodeRequestFailedFlow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object cs = source.collect(new EmailTextCollector(collector), continuation);
        // A suspension marker is passed up unchanged; otherwise I_2.a is returned.
        if (cs == a_2.COROUTINE_SUSPENDED) {
            return cs;
        }
        return I_2.a;
    }
}
