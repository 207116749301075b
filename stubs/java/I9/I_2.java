// Shrinker name of kotlin.Unit: a is Unit.INSTANCE.
package I9;

import kotlin.Unit;

public final class I_2 {
    public static final Unit a = Unit.INSTANCE;

    private I_2() {
    }
}
