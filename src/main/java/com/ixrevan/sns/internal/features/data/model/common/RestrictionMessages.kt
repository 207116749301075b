package com.ixrevan.sns.internal.features.data.model.common

import kotlinx.serialization.Serializable

/**
 * Texts of a restriction screen: title, subtitle and actionTitle are templates (or keys) formatted
 * with the restriction code, then looked up in [translations].
 */
@Serializable
data class RestrictionMessages(
    val title: String,
    val subtitle: String,
    val actionTitle: String,
    val translations: Map<String, String> = emptyMap(),
)
