// Shrinker name of kotlin.ResultKt: b is throwOnFailure.
package c7;

import kotlin.ResultKt;

public final class N4_2 {
    private N4_2() {
    }

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
