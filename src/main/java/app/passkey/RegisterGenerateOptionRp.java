/*
 * Immutable record of a name and an id, with equality and hash over name first and id second.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class RegisterGenerateOptionRp {

    public final String name;
    public final String id;

    public RegisterGenerateOptionRp(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            Class clazz = RegisterGenerateOptionRp.class;
            Class otherClass = obj.getClass();

            if (clazz.equals(otherClass)) {
                if (this == obj)
                    return true;

                RegisterGenerateOptionRp other = (RegisterGenerateOptionRp) obj;
                // Both fields must match, and a differing name ends the check before id is
                // compared.
                if (!ObjectUtils.areEqual(this.name, other.name)
                    || !ObjectUtils.areEqual(this.id, other.id))
                    return false;

                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Class clazz = RegisterGenerateOptionRp.class;
        // name is folded through hashWithSeed with 31 as the middle argument, and id is added on
        // top without a multiply; the class hash in the seed makes the value vary between runs.
        int h = PasskeyUtils.hashWithSeed(clazz.hashCode() * 31, 31, this.name);

        return ObjectUtils.hashOf(this.id) + h;
    }

    public final String toString() {
        return "RegisterGenerateOptionRp(name=" + this.name + ", id=" + this.id + ")";
    }
}
