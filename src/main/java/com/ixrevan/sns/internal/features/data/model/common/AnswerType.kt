package com.ixrevan.sns.internal.features.data.model.common

/** The liveness server's answer about the face segments it got; [value] is its wire form. */
enum class AnswerType(val value: String) {
    /** No answer yet, or one to leave aside. */
    Ignored("IGNORED"),
    Ok("OK"),
    NotAligned("NOT_ALIGNED"),
    /** An unknown answer. */
    Error("ERROR"),
}
