/*
 * Holds shared chip helpers and an end-to-end run of the NFC level. chipTag writes a chip's
 * properties to a temporary file and builds an Android Tag through reflection, with the file's
 * path as the tag id; b64 encodes data-group text. NfcFlowTest turns NFC on in Robolectric's
 * shadows, starts an SdkRun on nfc.json, and taps a tag by dispatching it to the shadow adapter
 * once reader mode is on. It walks the passport read, the ID card read and the eID PIN flow, then
 * the cancel, skip and no-NFC paths.
 */
package com.ixrevan.sns.internal.features.presentation.preview.mrtd

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.example.SdkRun
import com.ixrevan.sns.example.StubLevels
import com.ixrevan.sns.example.awaitText
import com.ixrevan.sns.example.awaitUntil
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.EidFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdReadFragment
import java.io.File
import java.time.Duration
import java.util.Base64
import java.util.Properties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * Two MRZ lines joined by a newline; MrtdReadOutcomesTest replaces the document number or the
 * surname in it to build a mismatching document or chip.
 */
const val PASSPORT_MRZ = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"

/** A stand-in tag whose chip is a file of [props] (ChipFile). */
fun chipTag(dir: File, vararg props: Pair<String, String>): Tag {
    // Created inside the given folder, so the TemporaryFolder rule removes it after the test.
    val file = File.createTempFile("chip", ".properties", dir)
    file.writer().use { w -> Properties().apply { props.forEach { setProperty(it.first, it.second) } }.store(w, null) }
    return Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java,
        Array<Bundle>::class.java, Long::class.javaPrimitiveType).invoke(null, file.path.toByteArray(), intArrayOf(3), arrayOf(Bundle()), 0L) as Tag
}

/**
 * Standard Base64, with padding, over the text's UTF-8 bytes, the default charset of Kotlin's
 * toByteArray.
 */
fun b64(text: String): String = Base64.getEncoder().encodeToString(text.toByteArray())

/** The NFC level from the start: a passport chip (basic reader), an ID card chip (Kinegram reader), the eID. */
@RunWith(RobolectricTestRunner::class)
class NfcFlowTest {
    @get:Rule val levels = StubLevels()
    // Taken from the rule for each test instance; eidOnAPhoneWithoutNfcSaysSo asks the rule for
    // eid.json instead.
    private val server = levels.server("nfc.json")

    @get:Rule val files = TemporaryFolder()

    private fun SdkRun.click(id: Int) = sdk.findViewById<TextView>(id).performClick()

    // Waits for reader mode first, so the tag is dispatched only once the screen has asked the
    // adapter for tags.
    private fun SdkRun.tap(tag: Tag) = shadowOf(NfcAdapter.getDefaultAdapter(sdk)).run {
        awaitUntil { isInReaderMode }
        dispatchTagDiscovered(tag)
    }

    private fun start(): SdkRun {
        // The hardware flag, the system feature and the adapter's enabled flag are all set before
        // the run starts; check fails early if the SDK's adapter is still disabled.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true)
        return SdkRun(server.url).also { check(NfcAdapter.getDefaultAdapter(it.sdk).isEnabled) }
    }

    @Test
    fun readsEachChipThenTheEidWithItsPin() {
        val run = start()
        val passport = listOf("documentNumber" to "L898902C3", "birthDate" to "740812", "expiryDate" to "120415",
            "dg1" to b64(PASSPORT_MRZ), "dg2" to b64("face"))
        run.awaitStep() as MrtdReadFragment
        run.awaitText(R.id.sns_primary_button, "Start")
        run.click(R.id.sns_primary_button)
        run.awaitText(R.id.sns_reading_title, "Ready to scan")
        // another passport: its chip refuses this document's MRZ
        run.tap(chipTag(files.root, *(passport.toMap() + ("documentNumber" to "X00000000")).toList().toTypedArray()))
        run.awaitText(R.id.sns_result_title, "The chip refused the document data: check the document")
        // The chip refused the data before anything reached the server, so nothing is accepted
        // yet.
        assertTrue(server.mrtd.accepted.isEmpty())
        // The result screen's primary button starts waiting again; tap itself waits for reader
        // mode before the right passport is dispatched.
        run.click(R.id.sns_primary_button)
        run.tap(chipTag(files.root, *passport.toTypedArray()))
        run.awaitText(R.id.sns_result_title, "Chip read")
        assertEquals(setOf("IDENTITY"), server.mrtd.accepted)
        // Four seconds of main-looper time let the result screen move on by itself to the next
        // step awaited below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        run.awaitStep() as MrtdReadFragment
        run.awaitText(R.id.sns_primary_button, "Start")
        run.click(R.id.sns_primary_button)
        run.tap(chipTag(files.root, "documentNumber" to "T22000129", "can" to "123456", "dg1" to b64("ID card"), "dg2" to b64("face")))
        run.awaitText(R.id.sns_result_title, "Chip read")
        assertEquals(setOf("IDENTITY", "IDENTITY2"), server.mrtd.accepted)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        run.awaitStep() as EidFragment
        // One card file is reused for both PIN attempts; its pin value, 123456, is the one that
        // verifies.
        val card = chipTag(files.root, "documentNumber" to "T22000129", "pin" to "123456")
        // the 6-digit PIN, typed, and the card held to the phone
        fun holdCardWithPin(pin: String) {
            run.awaitText(R.id.sns_primary_button, "I have a 6-digit PIN")
            run.click(R.id.sns_primary_button)
            run.awaitText(R.id.sns_title, "Enter your PIN")
            run.sdk.findViewById<EditText>(R.id.sns_pin).setText(pin)
            run.click(R.id.sns_primary_button)
            run.awaitText(R.id.sns_title, "Hold your ID card to the phone")
            run.tap(card)
        }
        // the PIN entry's cancel goes back to the choice of PIN type
        run.awaitText(R.id.sns_primary_button, "I have a 6-digit PIN")
        run.click(R.id.sns_primary_button)
        run.awaitText(R.id.sns_title, "Enter your PIN")
        run.click(R.id.sns_secondary_button)
        holdCardWithPin("654321")
        // 654321 differs from the card's pin, so the first hold ends in Wrong PIN, and its primary
        // button leads back to the PIN type choice for the second try.
        run.awaitText(R.id.sns_title, "Wrong PIN")
        run.click(R.id.sns_primary_button)
        holdCardWithPin("123456")
        run.awaitText(R.id.sns_title, "ID card verified")
        run.click(R.id.sns_primary_button)
        // Null shows that no step follows the eID.
        assertNull(run.awaitStep())
    }

    @Test
    fun cancelStopsWaitingForTheChip() {
        val run = start()
        run.awaitStep() as MrtdReadFragment
        run.awaitText(R.id.sns_primary_button, "Start")
        run.click(R.id.sns_primary_button)
        run.awaitText(R.id.sns_reading_title, "Ready to scan")
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(run.sdk))
        // Reader mode must be seen on first, so the later wait proves that cancel turned it off
        // rather than it never having been on.
        awaitUntil { adapter.isInReaderMode }
        run.click(R.id.sns_secondary_button)
        run.awaitText(R.id.sns_primary_button, "Start")
        awaitUntil { !adapter.isInReaderMode }
    }

    @Test
    fun skipLeavesTheChipUnread() {
        val run = start()
        run.awaitStep() as MrtdReadFragment
        run.awaitText(R.id.sns_secondary_button, "Skip")
        run.click(R.id.sns_secondary_button)
        run.awaitStep() as MrtdReadFragment
        // Skip records IDENTITY as skipped and moves on to the next MrtdReadFragment without any
        // chip being read.
        assertEquals(mapOf("IDENTITY" to true), server.mrtd.skipped)
        assertTrue(server.mrtd.accepted.isEmpty())
    }

    @Test
    fun eidOnAPhoneWithoutNfcSaysSo() {
        // Set before the run, so the eID screen's NFC check finds no hardware; eid.json opens
        // directly on EidFragment.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val run = SdkRun(levels.server("eid.json").url)
        run.awaitStep() as EidFragment
        // the NFC check's error, not the PIN choice
        run.awaitText(R.id.sns_subtitle, "NFC not supported")
    }
}
