/*
 * Holds strings by key along with agreements, and its lookups are altered by the debugStrings
 * flag. When that flag is enabled with the value "keys", every lookup returns the key itself. When
 * it is enabled with any other value, missing keys return the key instead of null.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.ff.Flags
import com.ixrevan.sns.internal.log.Loggers
import com.ixrevan.sns.internal.log.logTag

internal data class StringResources(
    val agreements: List<Any>? = null,
    val strings: Map<String, String> = emptyMap()
) {

    fun getFirstString(vararg keys: String): String {
        // Keys are tried in order and the first one found wins. If none resolve, the result is an
        // empty string.
        return keys.firstNotNullOfOrNull { getString(it) }.orEmpty()
    }

    fun getString(key: String): String? {
        val debugStrings = Flags.debugStrings
        // The comparison ignores case, so "KEYS" also matches.
        if (debugStrings.isEnabled() && debugStrings.current().value.equals("keys", true)) {
            return key
        }

        val result = strings[key]
        if (result != null) {
            return result
        }

        Loggers.logger.d(logTag(this), "DataRepository: $key is not found")

        return if (debugStrings.isEnabled()) key else null
    }

    /**
     * Hashes the same two properties the data class equals compares, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int = strings.hashCode() * 31 + (agreements?.hashCode() ?: 0)

    override fun toString(): String = "Strings(strings=$strings, agreements=$agreements)"
}
