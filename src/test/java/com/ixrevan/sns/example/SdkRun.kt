package com.ixrevan.sns.example

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixrevan.sns.R
import com.ixrevan.sns.internal.core.domain.ServiceLocator
import com.ixrevan.sns.internal.features.domain.navigation.model.VerificationCompletedStep
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.main.StepScreens
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.DocumentsHost
import com.ixrevan.sns.internal.features.presentation.verification2.code.OtpInputFragment
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationStepHostFragment
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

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

    /** The SDK's activity comes back to the front (after an activity it started, such as the settings). */
    fun returnToSdk() {
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Saves what [activity] shows as a PNG under target/screens/[name].png (native graphics mode). */
    fun save(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return File("target/screens/$name.png").apply { parentFile!!.mkdirs(); outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}

/**
 * For one test: stub servers started on levels, and the router's entries as they were; after the test the servers
 * stop and the entries are put back. Unless [completedStatusScreen], a level ends without the completed-status
 * screen (ConsentAndStatusFlowTest covers it).
 */
class StubLevels(completedStatusScreen: Boolean = false) : ExternalResource() {
    private val servers = mutableListOf<StubServer>()
    private val savedScreens = StepScreens.factories.toMap().also { if (!completedStatusScreen) StepScreens.factories -= VerificationCompletedStep::class }

    fun server(level: String = "basic.json") = StubServer(level).start().also { servers += it }

    override fun after() {
        servers.forEach { it.stop() }
        StepScreens.factories.clear()
        StepScreens.factories.putAll(savedScreens)
    }
}

/**
 * Runs the main looper until [done], for up to [seconds] of real time (the screens load over the network): a turn runs
 * what is due, the looper's clock moving [clockMillis] (a camera's frames, a screen's countdowns), then sleeps [pauseMillis].
 */
fun awaitUntil(seconds: Int = 10, clockMillis: Long = 0, pauseMillis: Long = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).run { if (clockMillis > 0) idleFor(Duration.ofMillis(clockMillis)) else idle() }
        Thread.sleep(pauseMillis)
    }
}

/** Runs the main looper, its clock moving 100 ms a turn, until [done] (up to 20 s of real time). */
fun awaitClock(done: () -> Boolean) = awaitUntil(20, 100, 5, done)

/** Runs the main looper, its clock moving 20 ms a turn, until [condition], for up to 1500 turns (30 s of its clock). */
fun waitUntil(condition: () -> Boolean) {
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met")
}

/** This view and all the views below it, in order. */
fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/** The views of type [T] in this view and below it, in order. */
inline fun <reified T : View> View.find(): List<T> = all().filterIsInstance<T>()

fun Fragment.text(id: Int): TextView = requireView().findViewById(id)

fun SdkRun.text(id: Int) = sdk.findViewById<TextView>(id).text.toString()

/** Waits (as [waitUntil], the looper's clock moving) for this screen's view [id] to show [value]. */
fun Fragment.waitForText(id: Int, value: String) = waitUntil { text(id).text == value }

/** Waits (as [awaitUntil]) for the SDK's view [id] to show [value]. */
fun SdkRun.awaitText(id: Int, value: String) = awaitUntil { text(id) == value }

/** Types [value] in the field [input], waits for the primary button to take it and presses it. */
fun Fragment.typeAndContinue(input: Int, value: String) {
    text(input).text = value
    waitUntil { text(R.id.sns_primary_button).isEnabled }
    text(R.id.sns_primary_button).performClick()
}

/** The screen the host shows now, once it is [T] and resumed. */
internal inline fun <reified T : Fragment> VerificationStepHostFragment.awaitScreen(): T {
    var shown: T? = null
    waitUntil { shown = childFragmentManager.findFragmentById(R.id.sns_verification_container) as? T; shown?.isResumed == true }
    return shown!!
}

/** The code screen, once the code was sent: the resend countdown runs. */
internal fun VerificationStepHostFragment.awaitCodeSent(): OtpInputFragment = awaitScreen<OtpInputFragment>().also { code ->
    waitUntil { code.text(R.id.sns_resend_verification_code).text.startsWith("Resend in") }
}

/** A host for one screen at a time, on the server at [url] as the applicant [token]. */
fun documentsHost(url: String, token: String): DocumentsHost =
    Robolectric.buildActivity(DocumentsHost::class.java).setup().get().also { it.serviceLocator = ServiceLocator(url, token) }

/** A black PNG of [width] x [height], in a temporary file whose name starts with [name]. */
fun image(width: Int, height: Int, name: String = "page"): File =
    File.createTempFile(name, ".png").also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }

/** Waits for the SDK's permission request and refuses it. */
fun SdkRun.refusePermission() {
    awaitUntil { shadowOf(sdk).lastRequestedPermission != null }
    val request = shadowOf(sdk).lastRequestedPermission
    sdk.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
}

/** Waits for the alert dialog to show and cancels it (its negative button). */
fun cancelDialog() {
    awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
}

/** Picks item [index] of the popup menu shown now (an upload screen's sources: 0 the camera, 1 the gallery). */
fun choosePopupItem(index: Int) {
    awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
    val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.find<ListView>().single()
    list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
}

/** Answers the system file picker this activity opened with [file]. */
fun Activity.pickInFilePicker(file: File) {
    val request = shadowOf(this).peekNextStartedActivityForResult()
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
}
