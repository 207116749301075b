// Shrinker name of kotlin.collections.CollectionsKt (list builders): d collectionSizeOrDefault, h listOf(e), i listOf(vararg).
package J9;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    private o_2() {
    }

    public static int d(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static List h(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List i(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
