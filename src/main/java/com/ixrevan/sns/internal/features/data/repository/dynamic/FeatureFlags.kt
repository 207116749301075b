package com.ixrevan.sns.internal.features.data.repository.dynamic

internal data class FeatureFlags(
    val list: ArrayList<Any>
) {
    /**
     * toString prints the class name and its list.
     */
    override fun toString(): String = "FeatureFlags(list=$list)"
}
