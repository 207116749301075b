/*
 * Decoder input buffer that adds a mutable positionUs value; the replacement mode goes straight to
 * the superclass.
 */
package metadata;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimestampedBuffer extends DecoderInputBuffer {

    public long positionUs;

    public TimestampedBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
