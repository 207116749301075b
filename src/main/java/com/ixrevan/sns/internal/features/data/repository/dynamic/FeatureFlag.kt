package com.ixrevan.sns.internal.features.data.repository.dynamic

/**
 * value is nullable independently of isEnabled.
 */
data class FeatureFlag(
    val name: String,
    val isEnabled: Boolean,
    val value: String?
)
