// Shrinker name of kotlin.time.DurationUnit: the units the code passes.
package ga;

import kotlin.time.DurationUnit;

public final class d_2 {
    public static final DurationUnit NANOSECONDS = DurationUnit.NANOSECONDS;
    public static final DurationUnit MILLISECONDS = DurationUnit.MILLISECONDS;
    public static final DurationUnit SECONDS = DurationUnit.SECONDS;

    private d_2() {
    }
}
