// Shrinker name of Sentry's View.removeOnPreDrawListenerSafe (session replay): removes the listener while the view's
// tree observer is alive.
package app.parcel.model;

import android.view.View;
import android.view.ViewTreeObserver;

public final class L6_2 {
    private L6_2() {
    }

    public static void b(View view, ViewTreeObserver.OnPreDrawListener listener) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(listener);
        }
    }
}
