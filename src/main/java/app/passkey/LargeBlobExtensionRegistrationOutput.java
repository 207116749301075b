/*
 * Immutable large-blob registration result holding one nullable supported flag, with value
 * equality.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class LargeBlobExtensionRegistrationOutput {
    public final Boolean supported;

    public LargeBlobExtensionRegistrationOutput(Boolean supported) {
        this.supported = supported;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(LargeBlobExtensionRegistrationOutput.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        // A null flag matches only another null flag.
        return ObjectUtils.equals(supported, ((LargeBlobExtensionRegistrationOutput) other).supported);
    }

    @Override
    public final int hashCode() {
        int hashCode = LargeBlobExtensionRegistrationOutput.class.hashCode() * 31;
        // Null, true and false each give their own hash, offset by the class hash times 31.
        return ObjectUtils.hashCode(supported) + hashCode;
    }

    @Override
    public final String toString() {
        return "LargeBlobExtensionRegistrationOutput(supported=" + supported + ")";
    }
}
