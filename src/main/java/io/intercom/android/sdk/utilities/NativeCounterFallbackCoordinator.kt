package io.intercom.android.sdk.utilities

import androidx.datastore.core.InterProcessCoordinator
import io.intercom.android.sdk.logger.LumberMill
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Delegates to the DataStore's native cross-process [delegate] by default, but permanently
 * switches to [MappedVersion] the first time the native counter throws a [LinkageError].
 * All locking always goes through [delegate] regardless — only the version counter's storage
 * is swappable.
 */
class NativeCounterFallbackCoordinator(
    private val delegate: InterProcessCoordinator,
    versionFile: File,
) : InterProcessCoordinator {

    /**
     * Once true it is never reset, so later calls skip the native counter entirely.
     */
    @Volatile
    private var nativeCounterBroken = false

    private val fallbackVersion = MappedVersion(versionFile)

    private fun degrade(cause: LinkageError) {
        // Two racing failures may both log; the flag ends up true either way.
        if (!nativeCounterBroken) {
            nativeCounterBroken = true
            LumberMill.getLogger().w(
                "DataStore shared-counter native library unavailable (${cause.message}); " +
                    "using a memory-mapped version counter. Cross-process locking is unaffected."
            )
        }
    }

    override val updateNotifications: Flow<Unit>
        get() = delegate.updateNotifications

    override suspend fun getVersion(): Int {
        if (nativeCounterBroken) return fallbackVersion.get()
        return try {
            delegate.getVersion()
        } catch (e: LinkageError) {
            degrade(e)
            fallbackVersion.get()
        }
    }

    override suspend fun incrementAndGetVersion(): Int {
        if (nativeCounterBroken) return fallbackVersion.incrementAndGet()
        return try {
            delegate.incrementAndGetVersion()
        } catch (e: LinkageError) {
            degrade(e)
            fallbackVersion.incrementAndGet()
        }
    }

    /**
     * Locking always uses the native delegate, even after the counter has switched.
     */
    override suspend fun <T> lock(block: suspend () -> T): T = delegate.lock(block)

    override suspend fun <T> tryLock(block: suspend (locked: Boolean) -> T): T =
        delegate.tryLock(block)
}
