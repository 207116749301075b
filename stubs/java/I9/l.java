// Shrinker name of kotlin.NoWhenBranchMatchedException.
package I9;

import kotlin.NoWhenBranchMatchedException;

public final class l extends NoWhenBranchMatchedException {
}
