package com.ixrevan.sns.example

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * Runs [ExampleHostActivity] under Robolectric against the server at [url]: the host starts the
 * SDK, the SDK's activity runs until it finishes, and its result goes back to the host.
 */
class SdkRun(url: String) {
    val host: ExampleHostActivity = Robolectric.buildActivity(ExampleHostActivity::class.java,
        Intent().putExtra(ExampleHostActivity.EXTRA_SERVER, url)).setup().get()
    private val started = shadowOf(host).nextStartedActivityForResult
    private val controller: ActivityController<SNSAppActivity> = Robolectric.buildActivity(SNSAppActivity::class.java, started.intent).setup()
    val sdk: SNSAppActivity get() = controller.get()
    private var shown: Fragment? = null

    /** The step screen shown now. */
    val screen: Fragment? get() = sdk.supportFragmentManager.findFragmentByTag("sns_step")

    /** Waits for the next step screen (returned) or the SDK's end (null, the result handed to the host). */
    fun awaitStep(): Fragment? {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            screen?.takeIf { it !== shown && it.isResumed }?.let { shown = it; return it }
            if (sdk.isFinishing) {
                shadowOf(host).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
                controller.pause().stop().destroy()
                shadowOf(Looper.getMainLooper()).idle()
                return null
            }
            check(System.currentTimeMillis() < end) { "no step and no result" }
            Thread.sleep(10)
        }
    }

    /** Saves what [activity] shows as a PNG under target/screens/[name].png (native graphics mode). */
    fun save(activity: android.app.Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return File("target/screens/$name.png").apply { parentFile!!.mkdirs(); outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
