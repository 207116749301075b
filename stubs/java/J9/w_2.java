// Shrinker name of kotlin.collections.EmptyMap: a is the empty map.
package J9;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class w_2 {
    public static final Map a = MapsKt.emptyMap();

    private w_2() {
    }
}
