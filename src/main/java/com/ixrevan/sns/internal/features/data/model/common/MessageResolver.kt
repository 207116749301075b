package com.ixrevan.sns.internal.features.data.model.common

/** Looks a message key up in a server translation map. */
internal object MessageResolver {
    /** The translation of [key], or null when the map lacks it. */
    fun resolve(key: String, translations: Map<String, String>?): String? = translations?.get(key)
}
