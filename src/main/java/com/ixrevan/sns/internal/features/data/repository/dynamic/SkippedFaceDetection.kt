package com.ixrevan.sns.internal.features.data.repository.dynamic

internal data class SkippedFaceDetection(
    val list: ArrayList<Any>
) {
    /**
     * toString prints the label FeatureFlags rather than this class name.
     */
    override fun toString(): String = "FeatureFlags(list=$list)"
}
