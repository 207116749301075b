// Shrinker name of the null-safe equals/hashCode helpers (java.util.Objects, kotlin Intrinsics.areEqual) the parcel models call.
package app.parcel.model;

import java.util.Objects;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hashCode(Object value) {
        return Objects.hashCode(value);
    }

    public static int hashOf(Object value) {
        return Objects.hashCode(value);
    }
}
