// Shrinker name of a merged Kotlin stdlib facade: a enumEntries, f and g toDuration (a Duration is its raw long in Java).
package c7;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class Y5_2 {
    private Y5_2() {
    }

    public static EnumEntries a(Enum[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    public static long f(int value, DurationUnit unit) {
        return DurationKt.toDuration(value, unit);
    }

    public static long g(long value, DurationUnit unit) {
        return DurationKt.toDuration(value, unit);
    }
}
