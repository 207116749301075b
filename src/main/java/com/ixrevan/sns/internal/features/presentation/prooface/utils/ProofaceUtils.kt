package com.ixrevan.sns.internal.features.presentation.prooface.utils

import android.graphics.Bitmap
import android.graphics.Color
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionState
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.log.LoggerType
import java.util.concurrent.atomic.AtomicBoolean

/** The liveness session's log (tag "Prooface"); also named [LivenessLog], [ProofaceLogger] and [Logger]. */
object DebugLog {
    private const val TAG = "Prooface"

    @JvmStatic
    fun log(message: String) = Logger2.d(TAG, message)

    @JvmStatic
    fun d(message: String) = log(message)

    /** Logs a failure of the session that does not end it. */
    fun report(t: Throwable) = Logger2.e(TAG, t.message ?: "error", t)
}

typealias LivenessLog = DebugLog
typealias ProofaceLogger = DebugLog
typealias Logger = DebugLog

/** Brightness of a bitmap. */
object BitmapStats {
    /** The mean colour (ARGB) and the mean luminance (0..1) of [bitmap], read on a grid of at most 64x64 points. */
    @JvmStatic
    fun analyze(bitmap: Bitmap): Pair<Int, Float> {
        val stepX = maxOf(1, bitmap.width / 64)
        val stepY = maxOf(1, bitmap.height / 64)
        var r = 0L; var g = 0L; var b = 0L; var n = 0
        for (y in 0 until bitmap.height step stepY) for (x in 0 until bitmap.width step stepX) {
            val p = bitmap.getPixel(x, y)
            r += Color.red(p); g += Color.green(p); b += Color.blue(p); n++
        }
        if (n == 0) return Color.BLACK to 0f
        val mean = Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
        return mean to (0.299f * r + 0.587f * g + 0.114f * b) / n / 255f
    }
}

/** Lets one camera frame at a time through; the others are closed unread. */
class FrameAnalyzer {
    private val busy = AtomicBoolean(false)

    /** Runs [block] on [proxy] unless a frame is still in work; [block] calls its argument when done with it. */
    fun analyze(proxy: ImageProxy, block: (done: () -> Unit) -> Unit) {
        if (!busy.compareAndSet(false, true)) {
            proxy.close()
            return
        }
        try {
            block { proxy.close(); busy.set(false) }
        } catch (t: Throwable) {
            proxy.close()
            busy.set(false)
            throw t
        }
    }
}

/** Sends how a liveness session ended to the server's log. */
class MetricsReporter {
    fun report(outcome: SessionState) = Logger2.withTypes(listOf(LoggerType.KIBANA)).i("Prooface", "Liveness session ended: $outcome")
}
