// Shrinker name of kotlinx.coroutines.flow.SharingStarted's companion values: a Eagerly, b Lazily.
package ma;

import kotlinx.coroutines.flow.SharingStarted;

public final class C0_2 {
    public static final SharingStarted a = SharingStarted.Companion.getEagerly();
    public static final SharingStarted b = SharingStarted.Companion.getLazily();

    private C0_2() {
    }
}
