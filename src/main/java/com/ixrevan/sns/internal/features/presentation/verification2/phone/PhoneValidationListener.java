package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import com.ixrevan.sns.core.widget.autocompletePhone.ValidationListener;
import kotlin.text.StringsKt;

/**
 * Forwards widget validation to the view model, the number without its "+" (the view model adds it).
 * The first flag becomes the stored validity; the second is ignored.
 */
public final class PhoneValidationListener implements ValidationListener {

    public final PhoneScreen screen;

    public PhoneValidationListener(PhoneScreen phoneScreen) {
        this.screen = phoneScreen;
    }

    @Override
    public final void onValidate(boolean z10, boolean z11, String str) {
        ((PhoneNumberViewModel) this.screen.viewModelLazy.getValue()).setPhoneNumber(StringsKt.removePrefix(str, "+"), z10);
    }
}
