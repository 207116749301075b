/*
 * Function0 wrapper that binds an EidFragment and an EidPinInput and, when invoked, forwards both
 * to one of two static EidFragment methods picked by the stored index.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the fragment's PIN input callbacks, chosen by index.
public final class EidArgInvoker implements Function0 {
    public final int index;
    public final EidFragment fragment;
    public final EidPinInput pinInput;

    public EidArgInvoker(EidFragment eidFragment, EidPinInput eidPinInput, int i) {
        this.index = i;
        this.fragment = eidFragment;
        this.pinInput = eidPinInput;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 selects invokePinInputAction; every other value, including negatives, falls to
        // invokePinInputCallback.
        switch (this.index) {
            case 0:
                return EidFragment.invokePinInputAction(this.fragment, this.pinInput);
            default:
                return EidFragment.invokePinInputCallback(this.fragment, this.pinInput);
        }
    }
}
