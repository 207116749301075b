// Stand-in for the SDK's own chip reader (BAC/PACE over ISO 7816 APDUs) and for the chip: the stand-in tag's id names
// a properties file (ChipFile) that holds the chip's document data and data groups; the reader grants access only when
// the MRZ data or an access number it is given match the chip's, then hands the data groups on.
package com.ixrevan.sns.internal.nfc

import android.nfc.tech.IsoDep
import com.ixrevan.sns.internal.core.common.MrzData
import java.io.File
import java.util.Base64
import java.util.Properties

/** A chip's contents: documentNumber, birthDate, expiryDate (YYMMDD), can, pin (eID cards), dg1, dg2, ... (Base64). */
class ChipFile(private val props: Properties) {
    val documentNumber: String get() = props.getProperty("documentNumber").orEmpty()
    val birthDate: String get() = props.getProperty("birthDate").orEmpty()
    val expiryDate: String get() = props.getProperty("expiryDate").orEmpty()
    val can: String? get() = props.getProperty("can")
    val pin: String? get() = props.getProperty("pin")

    /** The data groups present, by number (1, 2, 11...), in order. */
    val dataGroups: Map<Int, ByteArray>
        get() = props.stringPropertyNames().filter { it.matches(Regex("dg\\d+")) }
            .associate { it.removePrefix("dg").toInt() to Base64.getDecoder().decode(props.getProperty(it)) }
            .toSortedMap()

    /** Whether [documentNumber], [birthDate] and [expiryDate] open the chip (BAC), or [accessNumber] does (PACE with CAN). */
    fun grants(documentNumber: String?, birthDate: String?, expiryDate: String?, accessNumber: String?): Boolean =
        (accessNumber != null && accessNumber == can) ||
            (documentNumber == this.documentNumber && birthDate == this.birthDate && expiryDate == this.expiryDate)

    companion object {
        /** The chip in the field of [isoDep]; null once the file is gone (the tag was lost). */
        fun of(isoDep: IsoDep): ChipFile? =
            File(String(isoDep.tag.id)).takeIf { it.isFile }?.let { f -> ChipFile(Properties().apply { f.reader().use(::load) }) }
    }
}

internal sealed class NfcResult {
    class Failed {
        enum class Reason { AUTH_FAILED, TAG_WAS_LOST }
    }
}

internal class NfcReadSuccess(val data: List<ByteArray>) : NfcResult()

internal class NfcReadFailure(val reason: NfcResult.Failed.Reason) : NfcResult()

internal class NfcDocumentReader(private val isoDep: IsoDep, private val mrz: MrzData, private val accessKeys: List<String>) {

    /** Opens the chip with the MRZ data or one of the access keys, then reads its data groups, reporting percentages. */
    fun read(onProgress: (Int) -> Unit): NfcResult {
        val chip = ChipFile.of(isoDep) ?: return NfcReadFailure(NfcResult.Failed.Reason.TAG_WAS_LOST)
        val granted = chip.grants(mrz.documentNumber, mrz.birthDate, mrz.expiryDate, null) ||
            accessKeys.any { chip.grants(null, null, null, it) }
        if (!granted) return NfcReadFailure(NfcResult.Failed.Reason.AUTH_FAILED)
        val groups = chip.dataGroups.values.toList()
        return NfcReadSuccess(groups.mapIndexed { i, dg -> dg.also { onProgress(100 * (i + 1) / groups.size) } })
    }
}
