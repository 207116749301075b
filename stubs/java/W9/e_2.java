// Shrinker name of kotlin.jvm.functions.Function5.
package W9;

import kotlin.jvm.functions.Function5;

public interface e_2 extends Function5<Object, Object, Object, Object, Object, Object> {
}
