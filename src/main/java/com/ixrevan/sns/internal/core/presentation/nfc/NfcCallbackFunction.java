/*
 * Wraps a call back into NfcReadPresenter as a Function1: action 0 takes a Boolean and updates the
 * NFC-enabled flag, while any other action takes an NfcReadState and recomputes whether to listen.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import kotlin.jvm.functions.Function1;

public final class NfcCallbackFunction implements Function1 {

    public final int action;

    public final NfcReadPresenter presenter;

    public NfcCallbackFunction(NfcReadPresenter nfcReadPresenter, int i2) {
        this.action = i2;
        this.presenter = nfcReadPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return NfcReadPresenter.onNfcEnabledChanged(this.presenter, ((Boolean) obj).booleanValue());
            default:
                return NfcReadPresenter.onStateChanged(this.presenter, (NfcReadState) obj);
        }
    }
}
