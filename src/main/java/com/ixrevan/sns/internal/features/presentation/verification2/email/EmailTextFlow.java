package com.ixrevan.sns.internal.features.presentation.verification2.email;

import I9.I_2;

import N9.a_2;

import kotlin.coroutines.Continuation;

import ma.j_2;
import ma.k_2;

/**
 * Last stage of the host message chain. Each collector is wrapped in EmailTextCollector before
 * CodeRequestFailedFlow is collected.
 */
public final class EmailTextFlow implements j_2 {

    public final CodeRequestFailedFlow source;

    public EmailTextFlow(CodeRequestFailedFlow source) {
        this.source = source;
    }

    @Override
    public final Object collect(k_2 collector, Continuation continuation) {
        Object cs = source.collect(new EmailTextCollector(collector), continuation);
        // A suspension marker is passed up unchanged; otherwise I_2.a is returned.
        if (cs == a_2.COROUTINE_SUSPENDED) {
            return cs;
        }
        return I_2.a;
    }
}
