/*
 * Runs the geolocation proof-of-address step against the geo.json server, controlling the device
 * through Robolectric shadows. Location permissions are granted on the application shadow, and the
 * GPS fix is simulated on the LocationManager shadow. start enables services and sets the fix
 * before the SDK starts, then waits for the screen's title, so every scenario calls it before any
 * click. contents collects each ViewState the screen's view model emits from the moment it is
 * called; Dispatchers.Unconfined starts the collection at once on the calling thread, so the tests
 * can count how often a state was shown. Submitted addresses are checked on the server under the
 * host activity's token. The scenarios are: a detected address edited and sent, a refused
 * permission, access granted in the app settings, services off and then a place without an
 * address, and a VPN warning that hands over to document upload.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.R
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSecondaryButton
import com.ixrevan.sns.core.widget.SNSTextInputLayout
import com.ixrevan.sns.example.ExampleHostActivity
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.awaitClock
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.example.cancelDialog
import com.ixrevan.sns.example.find
import com.ixrevan.sns.example.refusePermission
import com.ixrevan.sns.internal.features.presentation.poa.ProofOfAddressFragmentV2
import com.ixrevan.sns.internal.features.presentation.status.StatusFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The geolocation proof of address from the SDK's start, against the stub server's place table (geo.json level). */
@RunWith(RobolectricTestRunner::class)
class GeoFlowTest {
    private val server = StubServer("geo.json").start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept as a field so a test can switch location services on or off after start, as the
     * services test does.
     */
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))

    @After
    fun stop() = server.stop()

    /** Starts the SDK at the geo step, location services on, the device at [latitude],[longitude]. */
    private fun start(latitude: Double, longitude: Double): Pair<SdkRun, GeoScreen> {
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix's wall-clock time and elapsed-realtime stamp are both taken from the current
            // clocks.
            this.latitude = latitude; this.longitude = longitude; accuracy = 8f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val run = SdkRun(server.url)
        val screen = run.awaitStep() as GeoScreen
        // The title stays empty until the step has content, so a non-empty title marks the screen
        // as ready.
        awaitUntil { screen.title().isNotEmpty() }
        return run to screen
    }

    /**
     * Only shown views count, so parts of the screen that are laid out but hidden are ignored.
     */
    private inline fun <reified T : View> GeoScreen.views(): List<T> = requireView().find<T>().filter { it.isShown }

    /**
     * single() fails the test whenever the screen shows anything other than one H1 title.
     */
    private fun GeoScreen.title() = views<SNSH1TextView>().single().text.toString()

    /** The contents the screen is given, in order. */
    private fun GeoScreen.contents() = mutableListOf<ViewState>().also { seen ->
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { seen += it } }
    }

    @Test
    fun detectsTheAddressAtTheCoordinatesThenTheEditedAddressIsSubmitted() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The assertions below expect the server's place table to resolve this fix to an address
        // in Berlin.
        val (run, screen) = start(52.5205, 13.4049)
        assertEquals("Confirm your address", screen.title())
        screen.views<SNSPrimaryButton>().single().performClick()

        awaitUntil { screen.views<EditText>().isNotEmpty() }
        assertEquals("Check your address", screen.title())
        // the fallback banner and a divider follow the last required field
        val inputs = screen.views<EditText>()
        // The tags name the inputs in the order the form lays them out.
        assertEquals(listOf("country", "town", "street", "buildingNumber", "postCode"), inputs.map { it.tag })
        assertEquals(listOf("Germany", "Berlin", "Unter den Linden", "77", "10117"), inputs.map { it.text.toString() })
        assertTrue(screen.views<TextView>().any { it.text == "Not your address?" })
        // Counted as exactly one, so the upload entry isn't repeated by the fallback banner.
        assertEquals(1, screen.views<TextView>().count { it.text == "Upload a document" })
        // the server's countdown before the next detection
        assertTrue(screen.views<SNSSecondaryButton>().first().text.startsWith("Detect again in "))

        // a required field left empty is not sent: the form shows its error
        inputs[1].setText("")
        screen.views<SNSPrimaryButton>().single().performClick()
        awaitUntil { screen.views<SNSTextInputLayout>().any { it.error == "This field is required" } }
        // Nothing was stored for this token, so the invalid form never reached the server.
        assertNull(server.geo.submitted[ExampleHostActivity.TOKEN])

        screen.views<EditText>()[1].setText("Berlin")
        screen.views<EditText>()[2].setText("Friedrichstraße")
        // the country is picked from the country picker, not typed
        screen.views<EditText>()[0].performClick()
        awaitUntil { screen.childFragmentManager.findFragmentByTag("CountryPickerDialog")?.isResumed == true }
        val picker = (screen.childFragmentManager.findFragmentByTag("CountryPickerDialog") as CountryPickerDialog).requireView()
        picker.findViewById<SNSTextInputLayout>(R.id.sns_search).editText!!.setText("fra")
        awaitUntil { picker.findViewById<RecyclerView>(R.id.sns_list).childCount == 1 }
        picker.findViewById<RecyclerView>(R.id.sns_list).getChildAt(0).performClick()
        // (the form is shown again as the countdown moves)
        awaitClock { screen.views<EditText>()[0].text.toString() == "France" }
        screen.views<SNSPrimaryButton>().single().performClick()
        // the step is done: the level's end
        assertTrue(run.awaitStep() is StatusFragment)
        // The country is sent as its code, FRA, while the form shows the name France.
        assertEquals(mapOf("country" to "FRA", "town" to "Berlin", "street" to "Friedrichstraße", "buildingNumber" to "77", "postCode" to "10117"),
            server.geo.submitted[ExampleHostActivity.TOKEN])
    }

    @Test
    fun aRefusedPermissionShowsTheAccessScreenOnce() {
        val (run, screen) = start(52.5205, 13.4049)
        // Collection starts before the click, so every state the click leads to is recorded.
        val contents = screen.contents()
        screen.views<SNSPrimaryButton>().single().performClick()
        run.refusePermission()
        // denied: the settings dialog, cancelled
        cancelDialog()

        awaitUntil { contents.any { it is GeoLocationAccess } }
        // Counted rather than just found: the access screen must be emitted once, not again after
        // the dialog is cancelled.
        assertEquals(1, contents.count { it is GeoLocationAccess })
        // Only these two buttons are shown, in this order.
        assertEquals(listOf("Allow access", "Upload a document"), screen.views<TextView>().filter { it is SNSPrimaryButton || it is SNSSecondaryButton }.map { it.text.toString() })
        assertNull(server.geo.submitted[ExampleHostActivity.TOKEN])
    }

    @Test
    fun accessGrantedInTheAppSettingsGoesOnToTheAddress() {
        val (run, screen) = start(52.5205, 13.4049)
        screen.views<SNSPrimaryButton>().single().performClick()
        run.refusePermission()
        // denied: the dialog offers the app's settings, where the user allows access
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Drains started activities until the app-details settings intent is seen.
        awaitUntil { generateSequence { shadowOf(run.sdk).nextStartedActivity }.any { it.action == "android.settings.APPLICATION_DETAILS_SETTINGS" } }
        // The permission is granted while the SDK is in the background, and after returnToSdk the
        // address form is expected without another click.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        run.returnToSdk()

        awaitUntil { screen.views<EditText>().isNotEmpty() }
        assertEquals("Check your address", screen.title())
    }

    @Test
    fun locationServicesOffThenAPlaceWithoutAnAddress() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The assertions below expect the server to find no address for this fix.
        val (_, screen) = start(0.0, -30.0)
        // Services are switched off after start, so the first click finds them off.
        locations.setLocationEnabled(false)
        val contents = screen.contents()
        screen.views<SNSPrimaryButton>().single().performClick()
        // services off: the dialog that offers their settings, cancelled
        cancelDialog()
        awaitUntil { contents.any { it is GeoLocationAccess } }

        // on again: the fix is in the open sea, where the server finds no address
        locations.setLocationEnabled(true)
        screen.views<SNSPrimaryButton>().single().performClick()
        awaitUntil { contents.any { it is GeoInvalidLocation } }
        assertEquals("Proof of address", screen.title())
        assertTrue(screen.views<TextView>().any { it.text == "We couldn't find an address here" })
        // The primary button's text begins with a countdown before access can be tried again.
        assertTrue(screen.views<SNSPrimaryButton>().single().text.startsWith("Allow access in "))
    }

    @Test
    fun aVpnShowsItsWarningOnceAndTheDocumentUploadTakesOver() {
        // Only coarse location is granted here, unlike the fine permission the address test uses.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The assertions below expect the server to treat this fix as coming through a VPN.
        val (run, screen) = start(39.0440, -77.4870)
        val contents = screen.contents()
        screen.views<SNSPrimaryButton>().single().performClick()

        awaitUntil { contents.any { it is GeoVpnWarning } }
        assertEquals("Turn off your VPN", screen.title())
        // The warning state is emitted only once.
        assertEquals(1, contents.count { it is GeoVpnWarning })
        screen.views<SNSSecondaryButton>().single { it.text == "Upload a document" }.performClick()
        // "Upload a document" leaves the geo step for the document-based proof-of-address screen.
        assertTrue(run.awaitStep() is ProofOfAddressFragmentV2)
    }
}
