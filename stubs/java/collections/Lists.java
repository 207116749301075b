// Shrinker name of kotlin.collections.CollectionsKt: first(list).
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }
}
