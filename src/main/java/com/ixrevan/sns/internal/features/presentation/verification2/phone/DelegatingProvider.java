/*
 * Function0 that picks a PhoneProviders factory by id on every invoke. The ids are 0 for the phone
 * number state, 1 for the phone state, 2 for the router, and any other value for the validator.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.jvm.functions.Function0;

public final class DelegatingProvider implements Function0 {
    public final int id;

    public final PhoneProviders provider;

    public DelegatingProvider(PhoneProviders phoneProviders, int i10) {
        this.id = i10;
        this.provider = phoneProviders;
    }

    @Override
    public final Object invoke() {
        int i10 = this.id;
        PhoneProviders phoneProviders = this.provider;
        switch (i10) {
            case 0:
                return PhoneProviders.providePhoneNumberState(phoneProviders);
            case 1:
                return PhoneProviders.providePhoneState(phoneProviders);
            case 2:
                return PhoneProviders.provideRouter(phoneProviders);
            // Any id outside 0 to 2, negatives included, falls through here; for example, id 7
            // calls provideValidator.
            default:
                return PhoneProviders.provideValidator(phoneProviders);
        }
    }
}
