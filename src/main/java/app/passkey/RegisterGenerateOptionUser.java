/*
 * Immutable user record of id, name and displayName, with equality and hash over those three in
 * that order.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class RegisterGenerateOptionUser {

    public final String id;
    public final String name;
    public final String displayName;

    public RegisterGenerateOptionUser(String id, String name, String displayName) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            Class clazz = RegisterGenerateOptionUser.class;
            Class otherClass = obj.getClass();

            if (clazz.equals(otherClass)) {
                if (this == obj)
                    return true;

                RegisterGenerateOptionUser other = (RegisterGenerateOptionUser) obj;

                // Stops at the first field that differs, checking id, then name, then displayName.
                if (!ObjectUtils.areEqual(this.id, other.id)
                    || !ObjectUtils.areEqual(this.name, other.name)
                    || !ObjectUtils.areEqual(this.displayName, other.displayName))
                    return false;

                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Class clazz = RegisterGenerateOptionUser.class;
        // id goes into hashWithSeed first, and its result seeds the call for name; displayName is
        // added last without a multiply, as in the other records here.
        int h = PasskeyUtils.hashWithSeed(
            PasskeyUtils.hashWithSeed(clazz.hashCode() * 31, 31, this.id),
            31, this.name);

        return ObjectUtils.hashOf(this.displayName) + h;
    }

    public final String toString() {
        // Builds the same name=value format as the other records and closes with a parenthesis,
        // for example RegisterGenerateOptionUser(id=1, name=a, displayName=A).
        StringBuilder sb = new StringBuilder("RegisterGenerateOptionUser(id=")
            .append(this.id).append(", name=").append(this.name).append(", displayName=");

        sb.append(this.displayName);
        sb.append(")");
        return sb.toString();
    }
}
