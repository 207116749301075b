/*
 * Holds the feature flags as an untyped mutable list.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

internal data class FeatureFlags(
    val list: ArrayList<Any>
)
