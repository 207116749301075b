package com.ixrevan.sns.internal.features.presentation.restrictions

import android.os.Looper






import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done], for up to 10 s (the screens load over the network). */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
