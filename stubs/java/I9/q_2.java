// Shrinker name of kotlin.Result: the box of a suspend call's outcome (a) and exceptionOrNull (a(Object)).
package I9;

import kotlin.Result;

public final class q_2 {
    public final Object a;

    public q_2(Object value) {
        this.a = value;
    }

    public static Throwable a(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
