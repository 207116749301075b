package io.intercom.android.sdk.utilities

import io.intercom.android.sdk.logger.LumberMill
import java.io.File
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicInteger

/**
 * A process-shared version counter backed by a 4-byte memory-mapped file.
 *
 * Used as the fallback counter when the DataStore's native shared counter can't be used.
 * Each process maps the same backing file, so increments made through one process's
 * [buffer] are observed by every other process. If the file can't be mapped, every
 * [get] returns a fresh value so reads always re-check disk.
 */
internal class MappedVersion(private val file: File) {

    private val unshared = AtomicInteger()

    /**
     * lazy maps the file on the first get or incrementAndGet and keeps the result, including null,
     * so a failed mapping is tried only once.
     */
    private val buffer: MappedByteBuffer? by lazy {
        try {
            file.parentFile?.mkdirs()
            // A mapping stays valid after its channel is closed, so closing the file here keeps
            // the buffer usable.
            RandomAccessFile(file, "rw").use { raf ->
                if (raf.length() < INT_BYTES) {
                    raf.setLength(INT_BYTES.toLong())
                }
                raf.channel.map(FileChannel.MapMode.READ_WRITE, 0, INT_BYTES.toLong())
            }
        } catch (e: Exception) {
            LumberMill.getLogger().w("Could not map the DataStore version counter (${e.message}); every read will re-check disk.")
            null
        }
    }

    fun get(): Int {
        val buffer = buffer
        return if (buffer != null) {
            buffer.getInt(0)
        } else {
            unshared.incrementAndGet()
        }
    }

    fun incrementAndGet(): Int {
        val buffer = buffer
        if (buffer != null) {
            // At Int.MAX_VALUE the next value wraps to Int.MIN_VALUE.
            val newValue = buffer.getInt(0) + 1
            buffer.putInt(0, newValue)
            return newValue
        } else {
            return unshared.incrementAndGet()
        }
    }

    private companion object {
        const val INT_BYTES = 4
    }
}
