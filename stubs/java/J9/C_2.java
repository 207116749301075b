// Shrinker name of kotlin.collections.MapsKt: b mapCapacity, i toMap(pairs).
package J9;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class C_2 {
    private C_2() {
    }

    public static int b(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Map i(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }
}
