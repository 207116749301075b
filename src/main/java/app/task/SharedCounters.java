/*
 * Loads the native counter library once, when the class is initialized, and uses it to turn a file
 * descriptor into a SharedCounter. createCounter first truncates the file, then maps a counter
 * into it. A failure at either step ends in an IOException.
 */
package app.task;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.IOException;

public final class SharedCounters {

    public static final SharedCounters INSTANCE = new SharedCounters();
    public static final NativeSharedCounter nativeCounter;

    static {
        // If the library is missing, loadLibrary throws and class initialization fails, so every
        // later use of this class fails too.
        System.loadLibrary("datastore_shared_counter");
        nativeCounter = new NativeSharedCounter();
    }

    public static SharedCounter createCounter(ParcelFileDescriptor pfd) throws IOException {
        NativeSharedCounter counter = nativeCounter;
        int fd;

        if (counter == null) {
            throw new IllegalStateException(
                "DataStore failed to load the native library to create SharedCounter.");
        }

        fd = pfd.getFd();
        if (counter.nativeTruncateFile(fd) == 0) {
            long address = counter.nativeCreateSharedCounter(fd);
            if (address < 0L) {
                throw new IOException("Failed to mmap counter file");
            }
            return new SharedCounter(counter, address);
        } else {
            throw new IOException("Failed to truncate counter file");
        }
    }
}
