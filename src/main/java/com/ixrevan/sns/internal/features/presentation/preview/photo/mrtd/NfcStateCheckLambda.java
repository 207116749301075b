/*
 * A two-argument suspend predicate, taking a state and its continuation, that returns true only
 * for a NfcReadingStarted state. Its body never suspends.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadState;
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadingStarted;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Tells whether an NFC read state means that reading has started. */
public final class NfcStateCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object nfcState;

    public NfcStateCheckLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NfcStateCheckLambda nfcStateCheckLambda = new NfcStateCheckLambda(continuation);
        // Each call builds a fresh instance holding its own state, so one predicate object can be
        // reused across emissions.
        nfcStateCheckLambda.nfcState = obj;
        return nfcStateCheckLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to NfcReadState, so any other type throws ClassCastException,
        // then runs the body at once.
        return ((NfcStateCheckLambda) create((NfcReadState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, which does not happen here because
        // invoke passes Unit.
        ResultKt.throwOnFailure(obj);
        NfcReadState nfcReadState = (NfcReadState) this.nfcState;
        // Example: a NfcReadingStarted state yields TRUE, and any other state, or null, yields
        // FALSE.
        return nfcReadState instanceof NfcReadingStarted;
    }
}
