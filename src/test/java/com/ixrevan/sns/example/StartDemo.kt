package com.ixrevan.sns.example

import org.junit.Assume.assumeTrue
import android.os.Looper
import android.widget.ImageView
import com.ixrevan.sns.R
import com.ixrevan.sns.internal.features.presentation.common.DocumentUploadFragment
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The README's start command (`-Dstart.demo=true`): starts the stub server, runs the example host,
 * which starts the SDK, logs each step reached and saves a PNG of each screen under target/screens/.
 * The steps stay where they are (nothing is typed in), except that a document upload step gets a
 * sample image picked in the system file picker, whose preview is saved too; the last screen is the
 * host's result.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartDemo {
    @Test
    fun start() {
        assumeTrue(System.getProperty("start.demo") == "true")
        ShadowLog.stream = System.out
        val server = StubServer(System.getProperty("start.level") ?: "payment.json").start()
        try {
            val run = SdkRun(server.url)
            println("START: stub server at ${server.url}, host started the SDK, saved ${run.save(run.host, "0-host").path}")
            val step = run.awaitStep()
            // let the screen load its texts from the server before its picture is taken
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            if (step != null) println("START: step reached: ${step.javaClass.simpleName}, saved ${run.save(run.sdk, "1-step").path}")
            else println("START: the SDK ended: ${run.host.status.text}, saved ${run.save(run.host, "1-host-result").path}")
            if (step is DocumentUploadFragment<*, *>) {
                step.pickFromGallery()
                run.sdk.pickInFilePicker(sampleCard())
                awaitUntil { run.sdk.findViewById<ImageView?>(R.id.sns_image_view)?.drawable != null }
                println("START: sample image picked, its preview saved ${run.save(run.sdk, "2-picked").path}")
            }
        } finally {
            server.stop()
        }
    }

    /** A card-like sample photo: a blue card with a chip and its number's four groups on a grey table. */
    private fun sampleCard(): File = File.createTempFile("sample-card", ".png").also { file ->
        val image = BufferedImage(1000, 700, BufferedImage.TYPE_INT_RGB)
        with(image.createGraphics()) {
            color = Color(0x9E, 0x9E, 0x9E); fillRect(0, 0, 1000, 700)
            color = Color(0x1F, 0x4E, 0xB4); fillRoundRect(100, 120, 800, 460, 60, 60)
            color = Color(0xE0, 0xB0, 0x40); fillRoundRect(180, 240, 130, 100, 20, 20)
            color = Color.WHITE; repeat(4) { fillRect(180 + it * 170, 420, 140, 40) }
            dispose()
        }
        ImageIO.write(image, "png", file)
    }
}
