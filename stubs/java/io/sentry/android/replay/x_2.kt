// Shrinker name of Sentry session replay's window recorder (sentry-android-replay; its members are obfuscated): g the
// tracked root views, h the last window size reported, c the callback told of a new window size.
package io.sentry.android.replay

import android.graphics.Point
import android.view.View
import java.lang.ref.WeakReference

class x_2(@JvmField val c: WindowCallback) {
    @JvmField val g = ArrayList<WeakReference<View>>()
    @JvmField val h = Point()

    fun interface WindowCallback {
        fun onWindowSizeChanged(width: Int, height: Int)
    }
}
