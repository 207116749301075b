/*
 * Checks the outcomes of chip reads with two readers against a StubServer serving nfc.json:
 * ScannedMrtdDataSource over a BasicMrtdDocument, and ApplicantMrtdDataSource over a
 * KinegramMrtdDocument. Each chip is a properties file in the temporary folder, wrapped in a mock
 * IsoDep tag by chipTag, and deleting that file before a read produces a lost tag. Results are
 * compared with the MrtdRead outcome objects. server.mrtd.accepted records which step types the
 * server accepted, so within one test it grows from call to call.
 */
package com.ixrevan.sns.internal.features.presentation.preview.mrtd

import android.nfc.tech.IsoDep
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.internal.core.domain.ServiceContainer
import com.ixrevan.sns.internal.features.data.model.common.BasicMrtdDocument
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.KinegramMrtdDocument
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReadAuthFailed
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReadFailed
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReadSuccess
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReadTagLost
import com.ixrevan.sns.internal.features.domain.mrtd.ApplicantMrtdDataSource
import com.ixrevan.sns.internal.features.domain.mrtd.ScannedMrtdDataSource
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** What a chip read ends in, with each reader: the chip's access check, a lost tag, the server's check. */
@RunWith(RobolectricTestRunner::class)
class MrtdReadOutcomesTest {
    private val server = StubServer("nfc.json").start()
    /**
     * Shared by both readers, so all their calls reach the same server.
     */
    private val services = ServiceContainer(server.url, "outcomes")

    @get:Rule val files = TemporaryFolder()

    @After
    fun stop() = server.stop()

    /**
     * The chip's contents for the basic reader; its document number is the one inside
     * PASSPORT_MRZ, which the replacement in the first test relies on, and can is the access
     * number tried there.
     */
    private val passport = arrayOf("documentNumber" to "L898902C3", "birthDate" to "740812", "expiryDate" to "120415",
        "can" to "654321", "dg1" to b64(PASSPORT_MRZ), "dg2" to b64("face"))

    /**
     * Each call writes a new file, so every read gets a fresh chip.
     */
    private fun chip(vararg props: Pair<String, String>) = IsoDep.get(chipTag(files.root, *props))

    /**
     * Defaults to the passport's own MRZ and no access numbers, the case where the chip is opened
     * from the MRZ alone.
     */
    private fun basic(mrz: String = PASSPORT_MRZ, keys: List<String> = emptyList()) = ScannedMrtdDataSource(services,
        BasicMrtdDocument(Document(StepTypeValue("IDENTITY")), "PASSPORT", requestId = "req-basic", mrzKey = mrz, accessKeyData = keys))

    private fun kinegram(accessNumber: String?, documentNumber: String? = null) = ApplicantMrtdDataSource(services.applicantRepository.value, services.commonRepository.value, KinegramMrtdDocument(
        Document(StepTypeValue("IDENTITY2")), "ID_CARD", requestId = "req-kinegram", documentNumber = documentNumber,
        birthDate = "640812", expiryDate = "310101", accessNumber = accessNumber))

    @Test
    fun basicReaderOpensTheChipWithTheMrzOrAnAccessNumber() = runBlocking {
        val progress = mutableListOf<Int>()
        // This read reports progress twice, at 50 and at 100.
        assertEquals(MrtdReadSuccess, basic().read(chip(*passport)) { progress += it })
        assertEquals(listOf(50, 100), progress)
        assertEquals(setOf("IDENTITY"), server.mrtd.accepted)

        // another document's MRZ: refused, unless an access number of the chip is known too
        val otherMrz = PASSPORT_MRZ.replace("L898902C3", "X12345678")
        assertEquals(MrtdReadAuthFailed, basic(otherMrz).read(chip(*passport)) {})
        // The blank entry comes first in the list and the read still succeeds, with 654321, the
        // chip's can value.
        assertEquals(MrtdReadSuccess, basic(otherMrz, listOf(" ", "654321")).read(chip(*passport)) {})
    }

    @Test
    fun basicReaderFailures() = runBlocking {
        // The tag id holds the chip file's path as bytes, so String(id) gives the path back;
        // deleting that file before the read yields MrtdReadTagLost.
        val gone = chip(*passport).also { File(String(it.tag.id)).delete() }
        assertEquals(MrtdReadTagLost, basic().read(gone) {})
        // a chip that opens but whose data the server doesn't match with the document's photos
        val cloned = passport.toMap() + ("dg1" to b64(PASSPORT_MRZ.replace("ERIKSSON", "SMITH<<<")))
        // Only dg1 differs from the passport, so the chip's access data still matches; the cast
        // fails the test if any other outcome is returned, and the server accepts nothing.
        val failed = basic().read(chip(*cloned.toList().toTypedArray())) {} as MrtdReadFailed
        assertTrue(failed.cause is SNSException.Unknown)
        assertTrue(server.mrtd.accepted.isEmpty())
    }

    @Test
    fun kinegramReaderOutcomes() = runBlocking {
        val card = arrayOf("documentNumber" to "T22000129", "birthDate" to "640812", "expiryDate" to "310101",
            "can" to "123456", "dg1" to b64("ID card"), "dg2" to b64("face"), "dg11" to b64("details"))
        val progress = mutableListOf<Int>()
        assertEquals(MrtdReadSuccess, kinegram("123456").read(chip(*card)) { progress += it })
        // Progress must never decrease and must end at 100; no fixed values are asserted for this
        // reader.
        assertEquals(progress.sorted(), progress)
        assertEquals(100, progress.last())
        // Only IDENTITY2 is listed, because JUnit creates a new test instance, and with it a new
        // server, for each test.
        assertEquals(setOf("IDENTITY2"), server.mrtd.accepted)

        // the document data opens the chip too, but the server's session wants its access number
        assertTrue(kinegram(null, "T22000129").read(chip(*card)) {} is MrtdReadFailed)
        // A wrong access number, and no access number with no document number, both fail the
        // chip's access check.
        assertEquals(MrtdReadAuthFailed, kinegram("000000").read(chip(*card)) {})
        assertEquals(MrtdReadAuthFailed, kinegram(null).read(chip(*card)) {})
        val gone = chip(*card).also { File(String(it.tag.id)).delete() }
        assertEquals(MrtdReadTagLost, kinegram("123456").read(gone) {})
    }
}
