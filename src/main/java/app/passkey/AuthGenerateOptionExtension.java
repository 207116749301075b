/*
 * Immutable group of optional extension inputs for passkey authentication: an appid flag, PRF
 * input and large-blob input. Any of them may be null, and equality and hashing treat null as an
 * ordinary value.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class AuthGenerateOptionExtension {
    public final Boolean appid;
    public final PrfExtensionInput prf;
    public final LargeBlobExtensionAuthInput largeBlob;

    public AuthGenerateOptionExtension(Boolean appid, PrfExtensionInput prf, LargeBlobExtensionAuthInput largeBlob) {
        this.appid = appid;
        this.prf = prf;
        this.largeBlob = largeBlob;
    }

    @Override
    public final boolean equals(Object other) {
        // The exact-class check rejects null and foreign types before the identity shortcut, so
        // the cast below cannot fail.
        if (other == null || !other.getClass().equals(AuthGenerateOptionExtension.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AuthGenerateOptionExtension rhs = (AuthGenerateOptionExtension) other;
        return ObjectUtils.equals(appid, rhs.appid) && ObjectUtils.equals(prf, rhs.prf) && ObjectUtils.equals(largeBlob, rhs.largeBlob);
    }

    @Override
    public final int hashCode() {
        int hashCode = AuthGenerateOptionExtension.class.hashCode() * 31;
        int hashCode2 = ObjectUtils.hashCode(appid) + hashCode;
        // The hash is the fold ((seed + h(appid)) * 31 + h(prf)) * 31 + h(largeBlob), where seed
        // is the class hash times 31. Int overflow wraps silently, and reordering the terms
        // changes every hash.
        return ObjectUtils.hashCode(largeBlob) + ((ObjectUtils.hashCode(prf) + (hashCode2 * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AuthGenerateOptionExtension(appid=" + appid + ", prf=" + prf + ", largeBlob=" + largeBlob + ")";
    }
}
