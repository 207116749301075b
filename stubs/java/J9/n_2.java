// Shrinker name of kotlin.collections.CollectionsKt (Iterable/List extensions): each method hands on to the stdlib.
package J9;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class n_2 {
    private n_2() {
    }

    public static boolean C(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static List F(List list) {
        return CollectionsKt.dropLast(list, 1);
    }

    public static Object J(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static Object K(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** joinToString with prefix, postfix, limit and truncated left at their defaults. */
    public static String Q(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable, separator, prefix != null ? prefix : "", postfix != null ? postfix : "", -1, "...", transform);
    }

    public static Object S(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static List W(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    public static List X(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    public static List d0(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List f0(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    public static List k0(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static Set p0(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
