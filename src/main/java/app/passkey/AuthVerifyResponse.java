/*
 * Immutable outcome of verifying a passkey sign-in: a verified flag, access and refresh token
 * strings, and the User2 they belong to. It is structurally the same as RegisterVerifyResponse,
 * but the two never compare equal because equals demands the exact class.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class AuthVerifyResponse {
    /**
     * This is a primitive, so unlike the other fields it can never be null.
     */
    public final boolean verified;
    public final String accessToken;
    public final User2 user;
    public final String refreshToken;

    public AuthVerifyResponse(boolean verified, String accessToken, User2 user, String refreshToken) {
        this.verified = verified;
        this.accessToken = accessToken;
        this.user = user;
        this.refreshToken = refreshToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(AuthVerifyResponse.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AuthVerifyResponse rhs = (AuthVerifyResponse) other;
        // All four fields must match, and user is compared through User2's own field-by-field
        // equals.
        return ObjectUtils.equals(verified, rhs.verified) && ObjectUtils.equals(accessToken, rhs.accessToken) && ObjectUtils.equals(user, rhs.user) && ObjectUtils.equals(refreshToken, rhs.refreshToken);
    }

    @Override
    public final int hashCode() {
        int hashCode = AuthVerifyResponse.class.hashCode() * 31;
        // The fold order is: class hash times 31, plus h(verified), times 31, then accessToken
        // through hashWithSeed, plus h(user), times 31, plus h(refreshToken).
        return ObjectUtils.hashCode(refreshToken) + ((ObjectUtils.hashCode(user) + PasskeyUtils.hashWithSeed((ObjectUtils.hashCode(verified) + hashCode) * 31, 31, accessToken)) * 31);
    }

    @Override
    public final String toString() {
        return "AuthVerifyResponse(verified=" + verified + ", accessToken=" + accessToken + ", user=" + user + ", refreshToken=" + refreshToken + ")";
    }
}
