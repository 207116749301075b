/*
 * Immutable wrapper around the single boolean credential property rk, with value equality and
 * hashing.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class CreatePasskeyExtensionProps {
    public final boolean rk;

    public CreatePasskeyExtensionProps(boolean rk) {
        this.rk = rk;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(CreatePasskeyExtensionProps.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        // Instances are equal exactly when their rk flags match.
        return ObjectUtils.equals(rk, ((CreatePasskeyExtensionProps) other).rk);
    }

    @Override
    public final int hashCode() {
        int hashCode = CreatePasskeyExtensionProps.class.hashCode() * 31;
        // Only two hash values are possible, one per rk value, each offset by the class hash times
        // 31.
        return ObjectUtils.hashCode(rk) + hashCode;
    }

    @Override
    public final String toString() {
        return "CreatePasskeyExtensionProps(rk=" + rk + ")";
    }
}
