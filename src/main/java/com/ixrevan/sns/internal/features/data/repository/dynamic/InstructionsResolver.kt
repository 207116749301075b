package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.AppConfig

internal data class InstructionsResolver(
    val config: AppConfig,
    val featureFlags: SkippedFaceDetection,
) {
    /**
     * toString prints the label AppConfigFeatureFlags rather than this class name.
     */
    override fun toString(): String = "AppConfigFeatureFlags(config=$config, featureFlags=$featureFlags)"
}
