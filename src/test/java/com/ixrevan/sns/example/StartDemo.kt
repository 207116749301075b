package com.ixrevan.sns.example

import org.junit.Assume.assumeTrue
import android.os.Looper
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer

/**
 * The README's start command (`-Dstart.demo=true`): starts the stub server, runs the example host,
 * which starts the SDK, logs each step reached and saves a PNG of each screen under target/screens/.
 * The steps stay where they are (nothing is typed in); the last screen is the host's result.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartDemo {
    @Test
    fun start() {
        assumeTrue(System.getProperty("start.demo") == "true")
        ShadowLog.stream = System.out
        val server = StubServer(System.getProperty("start.level") ?: "welcome.json").start()
        try {
            val run = SdkRun(server.url)
            println("START: stub server at ${server.url}, host started the SDK, saved ${run.save(run.host, "0-host").path}")
            val step = run.awaitStep()
            // let the screen load its texts from the server before its picture is taken
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            if (step != null) println("START: step reached: ${step.javaClass.simpleName}, saved ${run.save(run.sdk, "1-step").path}")
            else println("START: the SDK ended: ${run.host.status.text}, saved ${run.save(run.host, "1-host-result").path}")
        } finally {
            server.stop()
        }
    }
}
