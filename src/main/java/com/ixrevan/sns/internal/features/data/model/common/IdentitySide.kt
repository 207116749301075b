package com.ixrevan.sns.internal.features.data.model.common

/** A side of a document page; value is the server's side name. */
enum class IdentitySide(val value: String) {
    Front("FRONT_SIDE"),
    Back("BACK_SIDE"),
}
