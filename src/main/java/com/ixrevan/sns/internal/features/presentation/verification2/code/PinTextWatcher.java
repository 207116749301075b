/*
 * Clears the OTP error once, on the first text change after it is attached. onTextChanged sets the
 * view model's errorState to null and then unregisters this watcher, so later edits leave
 * errorState alone until PinResetCollector attaches a new watcher.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrevan.sns.core.widget.pincode.SNSPinView;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PinTextWatcher implements TextWatcher {

    public final SNSPinView pinView;
    public final OtpInputFragment fragment;

    public PinTextWatcher(SNSPinView pinView, OtpInputFragment fragment) {
        this.pinView = pinView;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((MutableStateFlow) fragment.getViewModel$idensic_mobile_sdk_aar_defaultRelease().errorState).setValue(null);
        // Removing itself during the callback makes the watcher one-shot.
        pinView.removeTextChangedListener(this);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
