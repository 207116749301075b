/*
 * Pairs a loaded level config with the feature flags that go with it.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.AppConfig

internal data class AppConfigFeatureFlags(
    val config: AppConfig,
    val featureFlags: FeatureFlags,
)
