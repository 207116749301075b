package com.ixrevan.sns.internal.features.presentation.utils

/** Formats a countdown's millis left as minutes and seconds ("1:05"), rounding up to the next second. */
object CountdownFormatter {
    @JvmStatic
    fun format(millis: Long): String {
        val seconds = (millis + 999) / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}

/** The name the email screen uses. */
typealias TimeFormatter = CountdownFormatter
