// Shrinker name of kotlin.collections.CollectionsKt's index guard: throwIndexOverflow.
package collections;

import kotlin.collections.CollectionsKt;

public final class CollectionGuards {
    private CollectionGuards() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
