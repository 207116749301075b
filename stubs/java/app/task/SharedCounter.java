// DataStore's SharedCounter (androidx.datastore.core): a counter in a memory-mapped file, read and incremented through
// NativeSharedCounter. The real constructor is private; SharedCounters builds this one.
package app.task;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounter {
    private final NativeSharedCounter counter;
    private final long mappedAddress;

    public SharedCounter(NativeSharedCounter counter, long mappedAddress) {
        this.counter = counter;
        this.mappedAddress = mappedAddress;
    }
}
