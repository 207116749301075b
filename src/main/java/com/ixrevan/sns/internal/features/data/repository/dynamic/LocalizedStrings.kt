package com.ixrevan.sns.internal.features.data.repository.dynamic

/** Looks a server string up by key. */
fun interface LocalizedStrings {
    fun get(key: String): String?
}
