// Shrinker name of androidx.fragment.app.FragmentResultListener, whose one method the code implements as g(bundle, requestKey).
package androidx.fragment.app;

import android.os.Bundle;

public interface t0_2 extends FragmentResultListener {
    void g(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        g(result, requestKey);
    }
}
