/*
 * Immutable user record with id, username, phone and email strings, all nullable. It appears
 * inside both verification responses and compares field by field.
 */
package app.passkey;

import app.app.camera.PendingInstructionsData;
import app.parcel.model.ObjectUtils;
import app.util.StringUtils;

public final class User2 {
    public final String id;
    public final String username;
    public final String phone;
    public final String email;

    public User2(String id, String username, String phone, String email) {
        this.id = id;
        this.username = username;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !other.getClass().equals(User2.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        User2 rhs = (User2) other;
        // All four strings must match. Two users with the same id but different emails are not
        // equal.
        return ObjectUtils.equals(id, rhs.id) && ObjectUtils.equals(username, rhs.username) && ObjectUtils.equals(phone, rhs.phone) && ObjectUtils.equals(email, rhs.email);
    }

    @Override
    public final int hashCode() {
        int hashCode = User2.class.hashCode() * 31;
        // id, username and phone are folded in turn through PasskeyUtils.hashWithSeed with 31,
        // starting from the class hash times 31, and email's hash is added last.
        return ObjectUtils.hashCode(email) + PasskeyUtils.hashWithSeed(PasskeyUtils.hashWithSeed(PasskeyUtils.hashWithSeed(hashCode, 31, id), 31, username), 31, phone);
    }

    @Override
    public final String toString() {
        // The printed label is "User(", not the class name. PendingInstructionsData.finishConcat
        // appends phone, email and the closing parenthesis to the builder.
        return PendingInstructionsData.finishConcat(StringUtils.concatToBuilder("User(id=", id, ", username=", username, ", phone="), phone, ", email=", email, ")");
    }
}
