package metadata;

import F3.f_2;

public final class TimestampedBuffer extends f_2 {

    /**
     * Position in microseconds; stays zero until a caller assigns it.
     */
    public long positionUs;

    public TimestampedBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
