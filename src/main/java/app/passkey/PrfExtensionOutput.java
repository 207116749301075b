/*
 * Immutable pair of a Boolean flag, which may be null as an object type, and a raw results map,
 * compared and hashed on enabled first and then results.
 */
package app.passkey;

import app.parcel.model.ObjectUtils;

import java.util.Map;

public final class PrfExtensionOutput {
    public final Map results;
    public final Boolean enabled;

    public PrfExtensionOutput(Boolean enabled, Map results) {
        this.enabled = enabled;
        // The map reference is kept as passed, not copied.
        this.results = results;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            Class clazz = PrfExtensionOutput.class;
            Class otherClass = obj.getClass();

            if (clazz.equals(otherClass)) {
                if (this == obj)
                    return true;
                PrfExtensionOutput other = (PrfExtensionOutput) obj;

                if (!ObjectUtils.areEqual(this.enabled, other.enabled)
                    || !ObjectUtils.areEqual(this.results, other.results))
                    return false;
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Class clazz = PrfExtensionOutput.class;
        int h = clazz.hashCode() * 31;

        // The hash folds as ((classHash*31 + hash(enabled)) * 31) + hash(results); because the
        // class hash is identity-based, the value varies between runs.
        h = (ObjectUtils.hashOf(this.enabled) + h) * 31;
        return ObjectUtils.hashOf(this.results) + h;
    }

    public final String toString() {
        return "PrfExtensionOutput(enabled=" + this.enabled + ", results="
            + this.results + ")";
    }
}
