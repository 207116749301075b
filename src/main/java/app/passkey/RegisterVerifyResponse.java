/*
 * Immutable outcome of verifying a passkey registration: a verified flag, access and refresh token
 * strings, and the associated User2. Its layout matches AuthVerifyResponse field for field, but
 * the exact-class check in equals keeps the two types from ever comparing equal.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class RegisterVerifyResponse {
    public final boolean verified;
    public final String accessToken;
    public final User2 user;
    public final String refreshToken;

    public RegisterVerifyResponse(boolean verified, String accessToken, User2 user, String refreshToken) {
        this.verified = verified;
        this.accessToken = accessToken;
        this.user = user;
        this.refreshToken = refreshToken;
    }

    @Override
    public final boolean equals(Object other) {
        // Anything but a RegisterVerifyResponse, including an AuthVerifyResponse with identical
        // fields, returns false.
        if (other == null || !other.getClass().equals(RegisterVerifyResponse.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        RegisterVerifyResponse rhs = (RegisterVerifyResponse) other;
        return ObjectUtils.equals(verified, rhs.verified) && ObjectUtils.equals(accessToken, rhs.accessToken) && ObjectUtils.equals(user, rhs.user) && ObjectUtils.equals(refreshToken, rhs.refreshToken);
    }

    @Override
    public final int hashCode() {
        int hashCode = RegisterVerifyResponse.class.hashCode() * 31;
        // The fold order is: class hash times 31, plus h(verified), times 31, accessToken through
        // hashWithSeed, plus h(user), times 31, plus h(refreshToken).
        return ObjectUtils.hashCode(refreshToken) + ((ObjectUtils.hashCode(user) + PasskeyUtils.hashWithSeed((ObjectUtils.hashCode(verified) + hashCode) * 31, 31, accessToken)) * 31);
    }

    @Override
    public final String toString() {
        return "RegisterVerifyResponse(verified=" + verified + ", accessToken=" + accessToken + ", user=" + user + ", refreshToken=" + refreshToken + ")";
    }
}
