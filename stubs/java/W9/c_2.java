// Shrinker name of kotlin.jvm.functions.Function3.
package W9;

import kotlin.jvm.functions.Function3;

public interface c_2 extends Function3<Object, Object, Object, Object> {
}
