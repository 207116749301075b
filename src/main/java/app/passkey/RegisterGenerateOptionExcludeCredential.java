/*
 * Immutable description of one credential to exclude: id, type and a list of transport strings,
 * with equality and hash over all three in that order.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

import java.util.List;

public final class RegisterGenerateOptionExcludeCredential {

    public final String id;
    public final String type;
    /**
     * Stored as given, with no copy or null check.
     */
    public final List<String> transports;

    public RegisterGenerateOptionExcludeCredential(String id, String type, List<String> transports) {
        this.id = id;
        this.type = type;
        this.transports = transports;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            Class clazz = RegisterGenerateOptionExcludeCredential.class;
            Class otherClass = obj.getClass();

            if (clazz.equals(otherClass)) {
                if (this == obj)
                    return true;

                RegisterGenerateOptionExcludeCredential other =
                    (RegisterGenerateOptionExcludeCredential) obj;

                // Any single differing field makes the instances unequal, for instance a transport
                // list in a different order when it is a standard list.
                if (!ObjectUtils.areEqual(this.id, other.id)
                    || !ObjectUtils.areEqual(this.type, other.type)
                    || !ObjectUtils.areEqual(this.transports, other.transports))
                    return false;

                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Class clazz = RegisterGenerateOptionExcludeCredential.class;
        // id is folded first through hashWithSeed and type second, each with 31 as the middle
        // argument; transports is then added without a final multiply.
        int h = PasskeyUtils.hashWithSeed(
            PasskeyUtils.hashWithSeed(clazz.hashCode() * 31, 31, this.id),
            31, this.type);

        return ObjectUtils.hashOf(this.transports) + h;
    }

    public final String toString() {
        return "RegisterGenerateOptionExcludeCredential(id="
            + this.id + ", type=" + this.type
            + ", transports=" + this.transports + ")";
    }
}
