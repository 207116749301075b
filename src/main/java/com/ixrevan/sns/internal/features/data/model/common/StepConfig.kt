package com.ixrevan.sns.internal.features.data.model.common

/** The config of one step of the level, as AppConfig.findStep returns it. */
data class StepConfig(
    val type: String,
    val idDocSetType: String? = null,
    /** A VideoRequiredType value. */
    val videoRequired: String? = null,
    /** "custom" or "default" when the step runs a capture flow of that kind. */
    val flow: String? = null,
    val hacksDetection: Boolean = false,
    /** The id document types the step accepts ("PASSPORT", "ID_CARD"...). */
    val idDocTypes: List<String>? = null,
) {
    fun usesCustomFlow(): Boolean = flow == "custom"

    fun usesDefaultFlow(): Boolean = flow == "default"

    fun isHacksDetectionEnabled(): Boolean = hacksDetection
}
