/*
 * Immutable set of extension outputs returned when creating a passkey: credential properties, PRF
 * output and large-blob registration output, each nullable. Equality, hashing and printing follow
 * the same three-field pattern as the authentication-side extension classes.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class CreatePasskeyExtension {
    public final CreatePasskeyExtensionProps credProps;
    public final PrfExtensionOutput prf;
    public final LargeBlobExtensionRegistrationOutput largeBlob;

    public CreatePasskeyExtension(CreatePasskeyExtensionProps credProps, PrfExtensionOutput prf, LargeBlobExtensionRegistrationOutput largeBlob) {
        this.credProps = credProps;
        this.prf = prf;
        this.largeBlob = largeBlob;
    }

    @Override
    public final boolean equals(Object other) {
        // Exact-class matching means only another CreatePasskeyExtension can be equal.
        if (other == null || !other.getClass().equals(CreatePasskeyExtension.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        CreatePasskeyExtension rhs = (CreatePasskeyExtension) other;
        return ObjectUtils.equals(credProps, rhs.credProps) && ObjectUtils.equals(prf, rhs.prf) && ObjectUtils.equals(largeBlob, rhs.largeBlob);
    }

    @Override
    public final int hashCode() {
        int hashCode = CreatePasskeyExtension.class.hashCode() * 31;
        int hashCode2 = ObjectUtils.hashCode(credProps) + hashCode;
        // The hash is ((classHash*31 + h(credProps)) * 31 + h(prf)) * 31 + h(largeBlob). If any
        // field is added, it must also be appended here and in equals so that equal objects keep
        // equal hashes.
        return ObjectUtils.hashCode(largeBlob) + ((ObjectUtils.hashCode(prf) + (hashCode2 * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CreatePasskeyExtension(credProps=" + credProps + ", prf=" + prf + ", largeBlob=" + largeBlob + ")";
    }
}
