/*
 * Immutable pair of an algorithm number, held as a long, and a type string, compared and hashed on
 * both.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

public final class RegisterGenerateOptionPublicKeyParams {

    public final long alg;
    public final String type;

    public RegisterGenerateOptionPublicKeyParams(long alg, String type) {
        this.alg = alg;
        this.type = type;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            Class clazz = RegisterGenerateOptionPublicKeyParams.class;
            Class otherClass = obj.getClass();

            if (clazz.equals(otherClass)) {
                if (this == obj)
                    return true;

                RegisterGenerateOptionPublicKeyParams other =
                    (RegisterGenerateOptionPublicKeyParams) obj;

                // alg is boxed to Long for areEqual, so equal numbers compare equal.
                if (!ObjectUtils.areEqual(this.alg, other.alg)
                    || !ObjectUtils.areEqual(this.type, other.type))
                    return false;

                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Class clazz = RegisterGenerateOptionPublicKeyParams.class;
        int h = clazz.hashCode() * 31;

        // The fold is classHash*31 + hash(alg), times 31, plus hash(type); with class hash c, alg
        // hash a and type hash t, the result is (31c + a) * 31 + t.
        h += ObjectUtils.hashOf(this.alg);
        return ObjectUtils.hashOf(this.type) + h * 31;
    }

    public final String toString() {
        return "RegisterGenerateOptionPublicKeyParams(alg="
            + this.alg + ", type=" + this.type + ")";
    }
}
