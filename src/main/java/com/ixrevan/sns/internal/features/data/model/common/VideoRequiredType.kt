package com.ixrevan.sns.internal.features.data.model.common

/** The videoRequired setting of a step; value is the server string. */
enum class VideoRequiredType(val value: String) {
    Disabled("disabled"),
    Enabled("enabled"),
}
