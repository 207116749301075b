// Shrinker name of kotlin.time.Duration's functions, which Java calls on a Duration's raw long: c compareTo, e isInfinite, g toLong, h toString.
package ga

import kotlin.time.Duration
import kotlin.time.DurationUnit

object b_2 {
    private fun box(raw: Long) = Duration::class.java.getMethod("box-impl", Long::class.javaPrimitiveType).invoke(null, raw) as Duration

    @JvmStatic fun c(raw: Long, other: Long): Int = box(raw).compareTo(box(other))

    @JvmStatic fun e(raw: Long): Boolean = box(raw).isInfinite()

    @JvmStatic fun g(raw: Long, unit: DurationUnit): Long = box(raw).toLong(unit)

    @JvmStatic fun h(raw: Long): String = box(raw).toString()
}
