package io.intercom.android.sdk.utilities

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore
import kotlin.properties.ReadOnlyProperty

// Suffix of the memory-mapped fallback version file kept next to the DataStore file
internal const val FALLBACK_VERSION_SUFFIX = ".intercom_version"

/**
 * Builds a top-level delegate for a preferences DataStore, like androidx's own
 * `preferencesDataStore` delegate, but backed by a multi-process coordinator so the
 * store can be shared across processes.
 *
 * Migrations and corruption handling behave like a regular
 * `by preferencesDataStore(name) { ... }` delegate.
 */
internal fun multiProcessPreferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() },
): ReadOnlyProperty<Context, DataStore<Preferences>> =
    MultiProcessPreferenceDataStoreSingletonDelegate(name, corruptionHandler, produceMigrations)
