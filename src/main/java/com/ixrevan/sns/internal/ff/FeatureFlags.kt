package com.ixrevan.sns.internal.ff

/**
 * One feature flag. Off with no value until the data layer sets what the server sent
 * ([FeatureFlags.update]).
 */
class FeatureFlag(val name: String) {

    /** The flag's state: whether it is on, and the value it came with. */
    class State(val enabled: Boolean, val value: String?)

    @Volatile
    private var state = State(false, null)

    fun current(): State = state

    fun isEnabled(): Boolean = state.enabled

    @get:JvmName("enabled")
    val isEnabled: Boolean get() = state.enabled

    fun set(enabled: Boolean, value: String? = null) {
        state = State(enabled, value)
    }
}

/** The SDK's feature flags, keyed on the server by [FeatureFlag.name]. */
object FeatureFlags {
    @JvmField val FINGERPRINT = FeatureFlag("FINGERPRINT")
    @JvmField val FF_OLD_POA = FeatureFlag("FF_OLD_POA")
    @JvmField val gallery = FeatureFlag("gallery")
    @JvmField val galleryAlwaysAvailable = FeatureFlag("galleryAlwaysAvailable")
    @JvmField val newDocumentCapture = FeatureFlag("newDocumentCapture")
    @JvmField val skipNfcCheck = FeatureFlag("skipNfcCheck")
    @JvmField val sendMrtdData = FeatureFlag("sendMrtdData")
    @JvmField val agreementsOverride = FeatureFlag("agreementsOverride")
    @JvmField val debugStrings = FeatureFlag("debugStrings")
    @JvmField val countriesLimit = FeatureFlag("countriesLimit")

    private val all = listOf(
        FINGERPRINT, FF_OLD_POA, gallery, galleryAlwaysAvailable, newDocumentCapture,
        skipNfcCheck, sendMrtdData, agreementsOverride, debugStrings, countriesLimit,
    )

    /** Turns on the flags named in [enabled] (with their values) and every other flag off. */
    fun update(enabled: Map<String, String?>) {
        all.forEach { it.set(it.name in enabled, enabled[it.name]) }
    }
}

typealias Flags = FeatureFlags
