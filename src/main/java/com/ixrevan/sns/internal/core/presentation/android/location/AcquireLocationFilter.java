package com.ixrevan.sns.internal.core.presentation.android.location;

import I9.I_2;

import c7.N4_2;

import kotlin.coroutines.Continuation;

/**
 * Joins the active flag with the latest request; invokeSuspend decides what passes.
 */
public final class AcquireLocationFilter extends O9.i_2 implements W9.c_2 {
    public boolean Z$0;
    public LocationRequest L$0;

    public AcquireLocationFilter(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object bool, Object locationRequest, Object continuation) {
        // A new instance per call keeps Z$0 and L$0 from carrying over between values.
        AcquireLocationFilter acquireLocationFilter = new AcquireLocationFilter((Continuation) continuation);
        acquireLocationFilter.Z$0 = (Boolean) bool;
        acquireLocationFilter.L$0 = (LocationRequest) locationRequest;
        return acquireLocationFilter.invokeSuspend(I_2.a);
    }

    // Passes an acquire request through only while active; otherwise yields null.
    @Override
    public final Object invokeSuspend(Object obj) {
        N4_2.b(obj);
        if (this.Z$0) {
            LocationRequest locationRequest = this.L$0;
            // Other request types map to null even while active; null means no acquisition is
            // wanted.
            if (locationRequest instanceof AcquireLocation) {
                return (AcquireLocation) locationRequest;
            }
            return null;
        }
        return null;
    }
}
