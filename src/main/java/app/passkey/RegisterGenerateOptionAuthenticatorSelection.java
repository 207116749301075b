/*
 * Immutable set of four authenticator-selection options: three strings and the boolean
 * requireResidentKey. Equality compares all four fields in declaration order and stops at the
 * first mismatch. hashCode folds the same fields in the same order, so two equal instances give
 * the same hash within one run.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class RegisterGenerateOptionAuthenticatorSelection {

    public final String residentKey;
    public final String userVerification;
    /**
     * As a primitive it can never be null, unlike the string fields; it is boxed when passed to
     * ObjectUtils.
     */
    public final boolean requireResidentKey;
    public final String authenticatorAttachment;

    public RegisterGenerateOptionAuthenticatorSelection(String residentKey,
        String userVerification, boolean requireResidentKey, String authenticatorAttachment) {
        this.residentKey = residentKey;
        this.userVerification = userVerification;
        this.requireResidentKey = requireResidentKey;
        this.authenticatorAttachment = authenticatorAttachment;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            Class clazz = RegisterGenerateOptionAuthenticatorSelection.class;
            Class otherClass = obj.getClass();

            if (clazz.equals(otherClass)) {
                if (this == obj)
                    return true;

                RegisterGenerateOptionAuthenticatorSelection other =
                    (RegisterGenerateOptionAuthenticatorSelection) obj;

                if (!ObjectUtils.areEqual(this.residentKey, other.residentKey)
                    || !ObjectUtils.areEqual(this.userVerification, other.userVerification)
                    || !ObjectUtils.areEqual(this.requireResidentKey, other.requireResidentKey)
                    || !ObjectUtils.areEqual(this.authenticatorAttachment, other.authenticatorAttachment))
                    return false;

                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Class clazz = RegisterGenerateOptionAuthenticatorSelection.class;
        // Each string field goes through PasskeyUtils.hashWithSeed with 31 as its middle argument,
        // nested so residentKey is folded before userVerification. The boolean then enters with
        // the usual add-then-times-31 step, and authenticatorAttachment is added last without a
        // multiply.
        int h = PasskeyUtils.hashWithSeed(
            PasskeyUtils.hashWithSeed(clazz.hashCode() * 31, 31, this.residentKey),
            31, this.userVerification);
        h = (ObjectUtils.hashOf(this.requireResidentKey) + h) * 31;
        return ObjectUtils.hashOf(this.authenticatorAttachment) + h;
    }

    public final String toString() {
        return "RegisterGenerateOptionAuthenticatorSelection(residentKey="
            + this.residentKey + ", userVerification="
            + this.userVerification + ", requireResidentKey="
            + this.requireResidentKey + ", authenticatorAttachment="
            + this.authenticatorAttachment + ")";
    }
}
