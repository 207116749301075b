/*
 * Function0 that holds an EidFragment with a PinTypeSelection and, on invoke, hands both to a
 * static EidFragment method and returns its result.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the fragment's PIN type callbacks, chosen by index.
public final class EidArgPairInvoker implements Function0 {
    public final int index;
    public final EidFragment fragment;
    public final PinTypeSelection pinTypeSelection;

    public EidArgPairInvoker(EidFragment eidFragment, PinTypeSelection pinTypeSelection, int i) {
        this.index = i;
        this.fragment = eidFragment;
        this.pinTypeSelection = pinTypeSelection;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 goes to invokePinTypeAction, 1 to invokePinTypeCallback, and any other index to
        // invokePinTypeHandler, so an unexpected value never throws here.
        switch (this.index) {
            case 0:
                return EidFragment.invokePinTypeAction(this.fragment, this.pinTypeSelection);
            case 1:
                return EidFragment.invokePinTypeCallback(this.fragment, this.pinTypeSelection);
            default:
                return EidFragment.invokePinTypeHandler(this.fragment, this.pinTypeSelection);
        }
    }
}
