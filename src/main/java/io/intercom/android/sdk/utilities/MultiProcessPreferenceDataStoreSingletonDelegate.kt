/*
 * Exposes a preferences DataStore as a property on Context and builds it at most once per delegate
 * instance, on the first read. getValue uses double-checked locking over the volatile instance
 * field. create wires OkioStorage with the preferences serializer, a file path derived from the
 * application context, and a coordinator that wraps the native multi-process coordinator in
 * NativeCounterFallbackCoordinator. Migrations are produced from the application context at that
 * moment.
 */
package io.intercom.android.sdk.utilities

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.core.createMultiProcessCoordinator
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okio.FileSystem
import okio.Path.Companion.toPath

internal class MultiProcessPreferenceDataStoreSingletonDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile so a thread taking the unlocked fast path in getValue sees a fully published store.
     */
    @Volatile
    private var instance: DataStore<Preferences>? = null

    private val lock = Any()

    /**
     * The fallback counter sits beside the store file: for "settings.preferences_pb" it is
     * "settings.preferences_pb.intercom_version" in the same directory. The SupervisorJob keeps
     * one failed child coroutine from cancelling the store's scope.
     */
    private fun create(context: Context): DataStore<Preferences> =
        DataStoreFactory.create(
            storage = OkioStorage(
                fileSystem = FileSystem.SYSTEM,
                serializer = PreferencesSerializer,
                coordinatorProducer = { path, _ ->
                    val file = path.toFile()
                    NativeCounterFallbackCoordinator(
                        createMultiProcessCoordinator(Dispatchers.IO, file),
                        File(file.parentFile, file.name + FALLBACK_VERSION_SUFFIX),
                    )
                },
                producePath = {
                    context.preferencesDataStoreFile(name).absolutePath.toPath()
                },
            ),
            corruptionHandler = corruptionHandler,
            migrations = produceMigrations(context),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        )

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Double-checked locking so the DataStore is created only once per delegate
        return instance ?: synchronized(lock) {
            // The application context is passed on, so the store keeps that context rather than
            // the caller's.
            instance ?: create(thisRef.applicationContext).also { instance = it }
        }
    }
}
