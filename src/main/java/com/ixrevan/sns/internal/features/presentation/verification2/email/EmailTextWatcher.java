/*
 * Mirrors the email input field into EmailViewModel.inputFlow on every text change. The trimmed
 * text is stored, so changes to leading or trailing spaces alone still emit nothing new once
 * trimmed.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import android.text.Editable;
import android.text.TextWatcher;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;

public final class EmailTextWatcher implements TextWatcher {

    public final EmailFragment fragment;

    public EmailTextWatcher(EmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String code = null;
        // A null CharSequence publishes null; otherwise the StringsKt.trim result of the text is
        // published.
        if (s != null) {
            final String str = s.toString();
            code = StringsKt.trim(str).toString();
        }
        ((MutableStateFlow) fragment.getViewModel$idensic_mobile_sdk_aar_defaultRelease().inputFlow).setValue(code);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
