/*
 * A serializable flag record holding a name, an on/off switch and an optional string value.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlag(
    val name: String,
    val isEnabled: Boolean,
    val value: String?
)
