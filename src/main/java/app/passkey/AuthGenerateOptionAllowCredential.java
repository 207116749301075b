/*
 * Immutable value describing one credential that passkey authentication may use: its id, its type
 * and a list of transport names. It supplies field-by-field equality, hashing and a readable
 * string so that instances can be compared and logged.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;
import app.util.StringUtils;

import java.util.List;

public final class AuthGenerateOptionAllowCredential {
    public final String id;
    public final String type;
    public final List<String> transports;

    public AuthGenerateOptionAllowCredential(String id, String type, List<String> transports) {
        this.id = id;
        this.type = type;
        this.transports = transports;
    }

    @Override
    public final boolean equals(Object other) {
        // Only an exact AuthGenerateOptionAllowCredential can match, so null and every other class
        // return false before any field is read.
        if (other == null || !other.getClass().equals(AuthGenerateOptionAllowCredential.class)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AuthGenerateOptionAllowCredential rhs = (AuthGenerateOptionAllowCredential) other;
        return ObjectUtils.equals(id, rhs.id) && ObjectUtils.equals(type, rhs.type) && ObjectUtils.equals(transports, rhs.transports);
    }

    @Override
    public final int hashCode() {
        // The hash starts from the class's own hash times 31, folds in id and then type through
        // PasskeyUtils.hashWithSeed with 31, and adds the transports hash last. Class uses
        // identity hashing, so the result can differ between JVM runs.
        int hashCode = AuthGenerateOptionAllowCredential.class.hashCode() * 31;
        return ObjectUtils.hashCode(transports) + PasskeyUtils.hashWithSeed(PasskeyUtils.hashWithSeed(hashCode, 31, id), 31, type);
    }

    @Override
    public final String toString() {
        return StringUtils.concatToBuilder("AuthGenerateOptionAllowCredential(id=", id, ", type=", type, ", transports=").append(transports).append(")").toString();
    }
}
