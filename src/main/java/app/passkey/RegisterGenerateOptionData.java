/*
 * Immutable bundle of registration options: challenge, rp, user, accepted key parameters, timeout,
 * attestation, credentials to exclude, authenticator selection, extensions and two untyped lists.
 * The nested option objects are other value classes of this package, so equals here recurses into
 * their equals through ObjectUtils.areEqual, and hashCode into their hashCode. toString prints all
 * eleven fields in declaration order, nesting each child's own toString.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

import java.util.List;

public final class RegisterGenerateOptionData {

    public final String challenge;
    public final RegisterGenerateOptionRp rp;
    public final RegisterGenerateOptionUser user;
    public final List<RegisterGenerateOptionPublicKeyParams> pubKeyCredParams;
    /**
     * A primitive long, so it is never null and is boxed when compared or hashed.
     */
    public final long timeout;
    public final String attestation;
    public final List<RegisterGenerateOptionExcludeCredential> excludeCredentials;
    public final RegisterGenerateOptionAuthenticatorSelection authenticatorSelection;
    public final RegisterGenerateOptionExtension extensions;
    /**
     * hints and attestationFormats are raw lists, and nothing here restricts their element types.
     */
    public final List hints;
    public final List attestationFormats;

    /**
     * Every reference is stored as given, so a list the caller keeps changing will alter the
     * equals, hashCode and toString of this object.
     */
    public RegisterGenerateOptionData(String challenge,
        RegisterGenerateOptionRp rp, RegisterGenerateOptionUser user,
        List<RegisterGenerateOptionPublicKeyParams> pubKeyCredParams, long timeout, String attestation, List<RegisterGenerateOptionExcludeCredential> excludeCredentials,
        RegisterGenerateOptionAuthenticatorSelection authenticatorSelection,
        RegisterGenerateOptionExtension extensions, List hints, List attestationFormats) {
        this.challenge = challenge;
        this.rp = rp;
        this.user = user;
        this.pubKeyCredParams = pubKeyCredParams;
        this.timeout = timeout;
        this.attestation = attestation;
        this.excludeCredentials = excludeCredentials;
        this.authenticatorSelection = authenticatorSelection;
        this.extensions = extensions;
        this.hints = hints;
        this.attestationFormats = attestationFormats;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            Class clazz = RegisterGenerateOptionData.class;
            Class otherClass = obj.getClass();

            if (clazz.equals(otherClass)) {
                if (this == obj)
                    return true;

                RegisterGenerateOptionData other = (RegisterGenerateOptionData) obj;

                // The eleven fields are compared in declaration order, and the first mismatch ends
                // the check; list fields compare through their own equals, so for standard lists
                // element order matters.
                if (!ObjectUtils.areEqual(this.challenge, other.challenge)
                    || !ObjectUtils.areEqual(this.rp, other.rp)
                    || !ObjectUtils.areEqual(this.user, other.user)
                    || !ObjectUtils.areEqual(this.pubKeyCredParams, other.pubKeyCredParams)
                    || !ObjectUtils.areEqual(this.timeout, other.timeout)
                    || !ObjectUtils.areEqual(this.attestation, other.attestation)
                    || !ObjectUtils.areEqual(this.excludeCredentials, other.excludeCredentials)
                    || !ObjectUtils.areEqual(this.authenticatorSelection, other.authenticatorSelection)
                    || !ObjectUtils.areEqual(this.extensions, other.extensions)
                    || !ObjectUtils.areEqual(this.hints, other.hints)
                    || !ObjectUtils.areEqual(this.attestationFormats, other.attestationFormats))
                    return false;

                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Class clazz = RegisterGenerateOptionData.class;
        // String fields go through PasskeyUtils.hashWithSeed, which receives a seed already
        // multiplied by 31; the other fields use hash plus h, then times 31.
        int h = PasskeyUtils.hashWithSeed(clazz.hashCode() * 31, 31, this.challenge);
        h = (ObjectUtils.hashOf(this.rp) + h) * 31;
        h = (ObjectUtils.hashOf(this.user) + h) * 31;
        h = (ObjectUtils.hashOf(this.pubKeyCredParams) + h) * 31;
        // timeout is added without a multiply; the multiply comes from the seed passed for
        // attestation in the next step, which keeps one factor of 31 per field.
        h += ObjectUtils.hashOf(this.timeout);
        h = PasskeyUtils.hashWithSeed(h * 31, 31, this.attestation);
        h = (ObjectUtils.hashOf(this.excludeCredentials) + h) * 31;
        h = (ObjectUtils.hashOf(this.authenticatorSelection) + h) * 31;
        h = (ObjectUtils.hashOf(this.extensions) + h) * 31;
        h = (ObjectUtils.hashOf(this.hints) + h) * 31;
        // The last field is added without a trailing multiply, as in the other value classes.
        return ObjectUtils.hashOf(this.attestationFormats) + h;
    }

    public final String toString() {
        return "RegisterGenerateOptionData(challenge="
            + this.challenge + ", rp=" + this.rp + ", user="
            + this.user + ", pubKeyCredParams="
            + this.pubKeyCredParams + ", timeout=" + this.timeout
            + ", attestation=" + this.attestation
            + ", excludeCredentials="
            + this.excludeCredentials + ", authenticatorSelection="
            + this.authenticatorSelection + ", extensions=" + this.extensions
            + ", hints=" + this.hints + ", attestationFormats="
            + this.attestationFormats + ")";
    }
}
