package io.intercom.android.sdk.utilities

import android.content.Context
import android.content.SharedPreferences
import com.intercom.twig.Twig
import io.intercom.android.sdk.logger.LumberMill

private val twig: Twig = LumberMill.getLogger()

/**
 * Returns [Context.getSharedPreferences] guarded against failures: if accessing the named
 * SharedPreferences throws, a warning is logged and null is returned so the legacy
 * migration for that file is skipped.
 */
fun Context.getSharedPreferencesOrNull(name: String): SharedPreferences? =
    try {
        // Any exception here is caught, so a null means there is nothing to migrate.
        getSharedPreferences(name, Context.MODE_PRIVATE)
    } catch (e: Exception) {
        twig.w("Failed to access legacy SharedPreferences '$name', skipping migration: ${e.message}")
        null
    }
