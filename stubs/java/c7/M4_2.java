// Shrinker name of kotlin.LazyKt: a is lazy { }.
package c7;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class M4_2 {
    private M4_2() {
    }

    public static Lazy a(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }
}
