/*
 * Media metadata entry holding one presentation time in microseconds; equality and hash depend on
 * that value alone.
 */
package metadata;


import androidx.media3.common.Metadata;

public final class ThumbnailMetadata implements Metadata.Entry {

    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || ThumbnailMetadata.class != obj.getClass())
            return false;
        ThumbnailMetadata other = (ThumbnailMetadata) obj;
        // For example, two entries at time 1000 are equal and both hash to 1527, since
        // Long.hashCode of 1000 is 1000.
        return this.presentationTimeUs == other.presentationTimeUs;
    }

    public final int hashCode() {
        // The multi-field scheme reduced to one field: 527 = 17 * 31, plus Long.hashCode of the time.
        return Long.hashCode(this.presentationTimeUs) + 527;
    }

    public final String toString() {
        // Prints, for example, ThumbnailMetadata: presentationTimeUs=1000.
        StringBuilder sb = new StringBuilder("ThumbnailMetadata: presentationTimeUs=");
        sb.append(this.presentationTimeUs);
        return sb.toString();
    }
}
