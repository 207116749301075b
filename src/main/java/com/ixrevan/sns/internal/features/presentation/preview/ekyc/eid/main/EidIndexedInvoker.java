/*
 * Function0 that keeps an EidFragment and, when invoked, calls one of three static EidFragment
 * methods with it, returning that method's result.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the fragment's callbacks, chosen by index.
public final class EidIndexedInvoker implements Function0 {
    public final int index;
    public final EidFragment fragment;

    public EidIndexedInvoker(EidFragment eidFragment, int i) {
        this.index = i;
        this.fragment = eidFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 maps to invokeFragmentCallback, 1 to invokeFragmentAction, and anything else to
        // invokeFragmentHandler.
        switch (this.index) {
            case 0:
                return EidFragment.invokeFragmentCallback(this.fragment);
            case 1:
                return EidFragment.invokeFragmentAction(this.fragment);
            default:
                return EidFragment.invokeFragmentHandler(this.fragment);
        }
    }
}
