/*
 * Immutable holder of a string-to-string map named eval, with value equality and a matching hash
 * over that map.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

import java.util.Map;

public final class PrfExtensionInput {

    public final Map<String, String> eval;

    public PrfExtensionInput(Map<String, String> eval) {
        // The map is stored as passed, so later changes by the caller show through equals and
        // hashCode.
        this.eval = eval;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            Class clazz = PrfExtensionInput.class;
            Class otherClass = obj.getClass();

            if (clazz.equals(otherClass)) {
                if (this == obj)
                    return true;
                PrfExtensionInput other = (PrfExtensionInput) obj;
                Map a = this.eval;
                Object b = other.eval;

                return ObjectUtils.areEqual(a, b);
            }
        }
        return false;
    }

    public final int hashCode() {
        Class clazz = PrfExtensionInput.class;
        // The class hash is identity-based, so hash values differ between process runs and must
        // not be stored; within one run, equal instances hash alike.
        int result = clazz.hashCode() * 31;
        return ObjectUtils.hashOf(this.eval) + result;
    }

    public final String toString() {
        return "PrfExtensionInput(eval=" + this.eval + ")";
    }
}
