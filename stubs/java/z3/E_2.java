// Shrinker name of media3's Metadata.Entry (androidx.media3.common), the interface of one metadata entry.
package z3;

import androidx.media3.common.Metadata;

public interface E_2 extends Metadata.Entry {
}
