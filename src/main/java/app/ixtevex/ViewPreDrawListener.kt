/*
 * Acts as a pre-draw listener with two behaviours chosen by the constructor. Kind 0 returns
 * config.h, so drawing is cancelled while h is false; once h is true with f set, it removes itself
 * from the host and clears f. Kind 1 always lets drawing proceed. For a laid-out tracked view, it
 * forwards the view's size to replay.c only when that size differs from replay.h.
 */
package app.ixtevex

import android.view.View
import android.view.ViewTreeObserver
import app.parcel.model.L6_2
import io.sentry.android.replay.x_2

class ViewPreDrawListener private constructor(
    val kind: Int,
    val owner: Any,
    val target: Any,
) : ViewTreeObserver.OnPreDrawListener {

    constructor(target: FaceDetectorConfig, owner: HostView) : this(0, owner, target)
    constructor(owner: x_2, target: View) : this(1, owner, target)

    override fun onPreDraw(): Boolean = when (kind) {
        0 -> {
            val config = target as FaceDetectorConfig
            if (config.h && config.f != null) {
                (owner as HostView).viewTreeObserver.removeOnPreDrawListener(this)
                config.f = null
            }
            config.h
        }
        else -> {
            val view = target as View
            val replay = owner as x_2
            // Only the most recently tracked view reports its size once it has been laid out
            val trackedView =
                replay.g.lastOrNull()?.get()
            if (view != trackedView) {
                L6_2.b(view, this)
            } else {
                // A view with zero width or height takes neither call on this pass.
                if (view.width > 0 && view.height > 0) {
                    L6_2.b(view, this)
                    // A size equal to the last reported one makes no call; for example, 1080 by
                    // 1920 seen twice is reported once.
                    if (view.width != replay.h.x || view.height != replay.h.y) {
                        replay.h.set(view.width, view.height)
                        replay.c.onWindowSizeChanged(view.width, view.height)
                    }
                }
            }
            true
        }
    }
}
