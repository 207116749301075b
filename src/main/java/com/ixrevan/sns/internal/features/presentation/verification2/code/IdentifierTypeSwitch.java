/*
 * Builds a lookup table from ValidationIdentifierType ordinals to small case numbers: EMAIL maps
 * to 1 and PHONE to 2, and every other slot stays 0. A switch can index the table by a value's
 * ordinal to pick its branch.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;

public abstract class IdentifierTypeSwitch {
    public static final int[] $SwitchMap$com$sumsub$sns$internal$features$data$model$common$ValidationIdentifierType;

    static {
        // The table is sized to the enum's current constant count, so any ordinal returned by
        // values() is a valid index.
        int[] map = new int[ValidationIdentifierType.values().length];
        // If the EMAIL constant is absent at runtime, NoSuchFieldError is swallowed and its slot
        // simply stays 0.
        try {
            map[ValidationIdentifierType.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ValidationIdentifierType.PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sumsub$sns$internal$features$data$model$common$ValidationIdentifierType = map;
    }
}
