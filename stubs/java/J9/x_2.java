// Shrinker name of kotlin.collections.EmptySet: a is the empty set.
package J9;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class x_2 {
    public static final Set a = SetsKt.emptySet();

    private x_2() {
    }
}
