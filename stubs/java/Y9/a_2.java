// Shrinker name of kotlin.math.MathKt: d is roundToInt.
package Y9;

import kotlin.math.MathKt;

public final class a_2 {
    private a_2() {
    }

    public static int d(double value) {
        return MathKt.roundToInt(value);
    }
}
