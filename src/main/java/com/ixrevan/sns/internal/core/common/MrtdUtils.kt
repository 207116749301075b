package com.ixrevan.sns.internal.core.common

/** What a document's chip access key is made of: its number and its holder's birth and expiry dates (YYMMDD). */
data class MrzData(val documentNumber: String, val birthDate: String, val expiryDate: String)

object MrtdUtils {
    /**
     * Reads the access key data from a machine readable zone: TD3 (passports, 2 lines of 44) or TD1 (ID cards,
     * 3 lines of 30). The document number's filler characters are dropped.
     */
    fun decode(mrz: String): MrzData {
        val lines = mrz.trim().lines().map { it.trim() }
        return if (lines.size == 3) {
            MrzData(lines[0].substring(5, 14).trimEnd('<'), lines[1].substring(0, 6), lines[1].substring(8, 14))
        } else {
            val line = lines.getOrElse(1) { error("Unknown MRZ format") }
            MrzData(line.substring(0, 9).trimEnd('<'), line.substring(13, 19), line.substring(21, 27))
        }
    }
}
