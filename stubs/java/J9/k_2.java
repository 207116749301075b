// Shrinker name of kotlin.collections.ArraysKt: e contains, u filterNotNull, J toList (Logger2.withTypes takes its result).
package J9;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class k_2 {
    private k_2() {
    }

    public static boolean e(Object[] array, Object element) {
        return ArraysKt.contains(array, element);
    }

    public static List u(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }

    public static List J(Object[] array) {
        return ArraysKt.toList(array);
    }
}
