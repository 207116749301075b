/*
 * Drives PasskeyPlugin end to end through its Flutter message channel under Robolectric. Setup
 * attaches the plugin to an activity whose package declares StandInCredentialProvider, so
 * Credential Manager is answered by that provider. send posts a call by method name, idles the
 * main looper and returns the reply list. The tests then check either the response data or the
 * error entries in that list.
 */
package app.passkey

import android.app.Activity
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import credentialprovider.StandInCredentialProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

@RunWith(RobolectricTestRunner::class)
class PasskeyPluginTest {
    private val messenger = BinaryMessenger()
    private val plugin = PasskeyPlugin()

    @Before
    fun attach() {
        // No framework credential service, so androidx.credentials takes the provider named in the app's service meta-data.
        ShadowServiceManager.setServiceAvailability("credential", false)
        // setup() takes the activity through its lifecycle to resumed, so the plugin is bound to a
        // live activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = activity.packageName
            name = "StandInCredentialService"
            metaData = Bundle().apply { putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", StandInCredentialProvider::class.java.name) }
        })
        // The engine is attached before the activity, the same order in which Flutter calls these
        // two methods.
        plugin.onAttachedToEngine(FlutterPluginBinding(activity.applicationContext, messenger))
        plugin.onAttachedToActivity(ActivityPluginBinding(activity))
    }

    @After
    fun detach() {
        // refusing is set on the provider class rather than per instance, so it is reset after
        // each test to keep it from carrying over into the next.
        StandInCredentialProvider.refusing = false
    }

    private fun send(method: String, options: Any): List<*> {
        var reply: Any? = null
        // The channel name joins the pigeon prefix and the method name. The options go as a
        // one-element argument list, and the callback stores whatever reply comes back.
        messenger.send("dev.flutter.pigeon.flutter_passkey_service.PasskeyHostApi.$method", listOf(options)) { reply = it }
        // Idling runs the queued main-thread work; if no reply has arrived by then, the cast below
        // throws.
        shadowOf(Looper.getMainLooper()).idle()
        return reply as List<*>
    }

    @Test
    fun registerRoundTrip() {
        val reply = send("register", registerOptions())
        // A successful reply is a one-element list holding the response data; single throws for
        // any other size.
        val created = reply.single() as CreatePasskeyResponseData
        assertEquals("YW5h", created.id)
        // username comes from the register options passed in, since the response JSON carries
        // none.
        assertEquals("ana", created.username)
        assertEquals(listOf("internal"), created.response!!.transports)
        assertEquals(CreatePasskeyExtensionProps(true), created.clientExtensionResults!!.credProps)
        // clientDataJSON is decoded and compared as text, which ties the provider's reply to the
        // challenge that was sent.
        assertEquals("""{"type":"webauthn.create","challenge":"Y2hhbGxlbmdl"}""", decode(created.response!!.clientDataJSON))
    }

    @Test
    fun authenticateRoundTrip() {
        val options = AuthGenerateOptionResponseData("example.com", "c2lnbi1pbg", listOf(AuthGenerateOptionAllowCredential("YW5h", "public-key", listOf("internal"))),
            60000, "preferred", emptyList<String>(), null, null)
        val signedIn = send("authenticate", options).single() as PasskeyAuthResponseData
        assertEquals("YW5h", signedIn.id)
        assertEquals("public-key", signedIn.type)
        assertEquals("""{"type":"webauthn.get","challenge":"c2lnbi1pbg"}""", decode(signedIn.response!!.clientDataJSON))
    }

    @Test
    fun refusedRegistrationRepliesWithThePasskeyError() {
        StandInCredentialProvider.refusing = true
        val reply = send("register", registerOptions())
        // An error reply lists the code, then the message, then the exception carrying the error
        // type.
        assertEquals(listOf("PASSKEY_ERROR", "The user refused"), reply.take(2))
        assertEquals(ErrorCode.USER_CANCELLED, (reply[2] as PasskeyException2).errorType)
    }

    /**
     * All arguments are positional; the lists left empty send empty arrays rather than omitting
     * those keys.
     */
    private fun registerOptions() = RegisterGenerateOptionData("Y2hhbGxlbmdl", RegisterGenerateOptionRp("Example", "example.com"),
        RegisterGenerateOptionUser("dXNlcg", "ana", "Ana"), listOf(RegisterGenerateOptionPublicKeyParams(-7, "public-key")), 60000, "none",
        emptyList(), RegisterGenerateOptionAuthenticatorSelection("required", "preferred", true, "platform"),
        RegisterGenerateOptionExtension(true, null, null), emptyList<String>(), emptyList<String>())

    /**
     * With URL_SAFE alone, Android's decoder still accepts unpadded input, so unpadded
     * clientDataJSON decodes.
     */
    private fun decode(base64Url: String) = String(android.util.Base64.decode(base64Url, android.util.Base64.URL_SAFE))
}
