/*
 * Immutable bundle of passkey authentication options: relying-party id, challenge, allowed
 * credentials, timeout, user-verification setting, hints, extension inputs and an
 * immediate-availability flag. The nested AuthGenerateOptionAllowCredential list and
 * AuthGenerateOptionExtension carry their own value semantics, so comparing two bundles also
 * compares those nested values.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;
import app.util.StringUtils;

import java.util.List;

public final class AuthGenerateOptionResponseData {
    public final String rpId;
    public final String challenge;
    public final List<AuthGenerateOptionAllowCredential> allowCredentials;
    /**
     * A primitive long cannot be null. equals and hashCode hand it to ObjectUtils boxed.
     */
    public final long timeout;
    public final String userVerification;
    /**
     * A raw List, so the compiler does not check what its elements are.
     */
    public final List hints;
    public final AuthGenerateOptionExtension extensions;
    public final Boolean preferImmediatelyAvailableCredentials;

    public AuthGenerateOptionResponseData(String rpId, String challenge, List<AuthGenerateOptionAllowCredential> allowCredentials, long timeout, String userVerification, List hints, AuthGenerateOptionExtension extensions, Boolean preferImmediatelyAvailableCredentials) {
        this.rpId = rpId;
        this.challenge = challenge;
        this.allowCredentials = allowCredentials;
        this.timeout = timeout;
        this.userVerification = userVerification;
        this.hints = hints;
        this.extensions = extensions;
        this.preferImmediatelyAvailableCredentials = preferImmediatelyAvailableCredentials;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(AuthGenerateOptionResponseData.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AuthGenerateOptionResponseData rhs = (AuthGenerateOptionResponseData) other;
        // Fields are compared in declaration order, and the && chain stops at the first mismatch.
        return ObjectUtils.equals(rpId, rhs.rpId) && ObjectUtils.equals(challenge, rhs.challenge) && ObjectUtils.equals(allowCredentials, rhs.allowCredentials) && ObjectUtils.equals(timeout, rhs.timeout) && ObjectUtils.equals(userVerification, rhs.userVerification) && ObjectUtils.equals(hints, rhs.hints) && ObjectUtils.equals(extensions, rhs.extensions) && ObjectUtils.equals(preferImmediatelyAvailableCredentials, rhs.preferImmediatelyAvailableCredentials);
    }

    @Override
    public final int hashCode() {
        // rpId and challenge are folded in with PasskeyUtils.hashWithSeed and 31. The remaining
        // fields are added one by one with a multiply-by-31 between them, ending with
        // preferImmediatelyAvailableCredentials unmultiplied. Adding a field means extending both
        // this chain and equals.
        int hashCode = PasskeyUtils.hashWithSeed(PasskeyUtils.hashWithSeed(AuthGenerateOptionResponseData.class.hashCode() * 31, 31, rpId), 31, challenge);
        int hashCode2 = (ObjectUtils.hashCode(allowCredentials) + hashCode) * 31;
        int hashCode3 = PasskeyUtils.hashWithSeed((ObjectUtils.hashCode(timeout) + hashCode2) * 31, 31, userVerification);
        return ObjectUtils.hashCode(preferImmediatelyAvailableCredentials) + ((ObjectUtils.hashCode(extensions) + ((ObjectUtils.hashCode(hints) + hashCode3) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order. Nested lists and extensions print through their
        // own toString.
        return StringUtils.concatToBuilder("AuthGenerateOptionResponseData(rpId=", rpId, ", challenge=", challenge, ", allowCredentials=").append(allowCredentials).append(", timeout=").append(timeout).append(", userVerification=").append(userVerification).append(", hints=").append(hints).append(", extensions=").append(extensions).append(", preferImmediatelyAvailableCredentials=").append(preferImmediatelyAvailableCredentials).append(")").toString();
    }
}
