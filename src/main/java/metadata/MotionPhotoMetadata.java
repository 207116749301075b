/*
 * Media metadata entry recording where the photo and video parts start, their sizes, and the
 * photo's presentation time in microseconds. Two entries are equal only when all five longs match,
 * and hashCode folds the same five fields, so equal entries hash alike. toString lists the fields
 * in declaration order.
 */
package metadata;


import androidx.media3.common.Metadata;

public final class MotionPhotoMetadata implements Metadata.Entry {

    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize,
        long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The exact class check rejects null and any other type before the cast.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass())
            return false;
        MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
        // Plain numeric comparison of all five fields with no tolerance, so a one-unit difference
        // in any field makes the entries unequal.
        return this.photoStartPosition == other.photoStartPosition
            && this.photoSize == other.photoSize
            && this.photoPresentationTimestampUs == other.photoPresentationTimestampUs
            && this.videoStartPosition == other.videoStartPosition
            && this.videoSize == other.videoSize;
    }

    public final int hashCode() {
        // Starts at 17 * 31 = 527 and folds each field as (h + Long.hashCode(field)) * 31; the last field
        // is added unmultiplied.
        int h = (Long.hashCode(this.photoStartPosition) + 527) * 31;
        h = (Long.hashCode(this.photoSize) + h) * 31;
        h = (Long.hashCode(this.photoPresentationTimestampUs) + h) * 31;
        h = (Long.hashCode(this.videoStartPosition) + h) * 31;
        // With all fields zero, each Long.hashCode is 0, and the fold gives 527*31 = 16337, then
        // 506447, 15699857 and finally 486695567, which is returned.
        return Long.hashCode(this.videoSize) + h;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Motion photo metadata: photoStartPosition=");
        sb.append(this.photoStartPosition);
        sb.append(", photoSize=");
        sb.append(this.photoSize);
        sb.append(", photoPresentationTimestampUs=");
        sb.append(this.photoPresentationTimestampUs);
        sb.append(", videoStartPosition=");
        sb.append(this.videoStartPosition);
        sb.append(", videoSize=");
        sb.append(this.videoSize);
        return sb.toString();
    }
}
