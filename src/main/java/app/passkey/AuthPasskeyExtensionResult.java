/*
 * Immutable result of the extensions reported after passkey authentication: an appid flag, PRF
 * output and large-blob output, each possibly null. It mirrors AuthGenerateOptionExtension, which
 * holds the request-side inputs, with identical equality and hashing structure.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class AuthPasskeyExtensionResult {
    public final Boolean appid;
    public final PrfExtensionOutput prf;
    public final LargeBlobExtensionAuthOutput largeBlob;

    public AuthPasskeyExtensionResult(Boolean appid, PrfExtensionOutput prf, LargeBlobExtensionAuthOutput largeBlob) {
        this.appid = appid;
        this.prf = prf;
        this.largeBlob = largeBlob;
    }

    @Override
    public final boolean equals(Object other) {
        // Requires the exact class, so null or any other type gives false.
        if (other == null || !other.getClass().equals(AuthPasskeyExtensionResult.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AuthPasskeyExtensionResult rhs = (AuthPasskeyExtensionResult) other;
        return ObjectUtils.equals(appid, rhs.appid) && ObjectUtils.equals(prf, rhs.prf) && ObjectUtils.equals(largeBlob, rhs.largeBlob);
    }

    @Override
    public final int hashCode() {
        int hashCode = AuthPasskeyExtensionResult.class.hashCode() * 31;
        int hashCode2 = ObjectUtils.hashCode(appid) + hashCode;
        // The hash is ((classHash*31 + h(appid)) * 31 + h(prf)) * 31 + h(largeBlob). It uses int
        // arithmetic that wraps on overflow.
        return ObjectUtils.hashCode(largeBlob) + ((ObjectUtils.hashCode(prf) + (hashCode2 * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AuthPasskeyExtensionResult(appid=" + appid + ", prf=" + prf + ", largeBlob=" + largeBlob + ")";
    }
}
