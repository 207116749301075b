// Shrinker name of androidx.compose.foundation.lazy.LazyListScope.
package t0;

import androidx.compose.foundation.lazy.LazyListScope;

public interface p_2 extends LazyListScope {
}
