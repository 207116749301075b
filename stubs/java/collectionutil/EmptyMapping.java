// kotlin.collections.EmptyMap (internal to the Kotlin library), under the name CameraDefaults uses.
package collectionutil;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapping {
    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();

    private EmptyMapping() {
    }
}
