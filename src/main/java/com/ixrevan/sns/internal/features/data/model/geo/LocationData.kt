package com.ixrevan.sns.internal.features.data.model.geo

/** A location fix sent for address detection; details are the provider's extras (LocationMapper). */
data class LocationData(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val details: Map<String, String>,
) {
    /** Whether the fix came from a mock location provider. */
    val isMock: Boolean
        get() = details["isMock"] == "true"
}
