// Shrinker name of kotlin.jvm.functions.Function4.
package W9;

import kotlin.jvm.functions.Function4;

public interface d_2 extends Function4<Object, Object, Object, Object, Object> {
}
