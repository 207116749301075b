// Shrinker name of kotlin.NoWhenBranchMatchedException (thrown where a when over a sealed type matches no branch).
package runtime;

public class NoWhenBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
    public NoWhenBranchMatchedException() {
        super();
    }
}
