// Shrinker name of androidx.compose.runtime.MutableState.
package R0;

import androidx.compose.runtime.MutableState;

public interface Z_2 extends MutableState<Object> {
}
