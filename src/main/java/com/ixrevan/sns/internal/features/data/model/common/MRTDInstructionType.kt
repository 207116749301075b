package com.ixrevan.sns.internal.features.data.model.common

/**
 * Each value is the constant name with its first letter lowercased.
 */
internal enum class MRTDInstructionType(val value: String) {
    ECard("eCard"),
    EPassportDataPage("ePassportDataPage"),
    EPassportBackCoverInside("ePassportBackCoverInside"),
    EPassportBackCoverOutside("ePassportBackCoverOutside"),
    EPassportFrontCoverInside("ePassportFrontCoverInside"),
    EPassportFrontCoverOutside("ePassportFrontCoverOutside");

    companion object {
        /** The ID card's chip (its animation). */
        val ID_CARD = ECard

        /** The passport's chip in its front cover (its animation). */
        val PASSPORT = EPassportFrontCoverOutside
    }
}
