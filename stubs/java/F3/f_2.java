// Shrinker name of media3's DecoderInputBuffer (androidx.media3.decoder), a buffer handed to a decoder.
package F3;

import androidx.media3.decoder.DecoderInputBuffer;

public class f_2 extends DecoderInputBuffer {
    public f_2(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
