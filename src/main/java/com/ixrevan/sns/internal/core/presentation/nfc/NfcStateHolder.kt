package com.ixrevan.sns.internal.core.presentation.nfc

/** The read screen's reader-mode presenter under the name the MRTD screen gives it. */
internal typealias NfcStateHolder = NfcReadPresenter
