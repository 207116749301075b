/*
 * Value type for one document-detection check: whether the frame was hit, the size verdict and an
 * aspect-ratio flag. It compares, hashes and prints field by field.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

public final class CheckDetectionResult {
    /** The detected document's size against the frame. */
    public enum SizeCheckResult { OK, SMALL, BIG }

    public final boolean frameHit;
    public final SizeCheckResult sizeCheck;
    public final boolean aspectRatio;

    public CheckDetectionResult(boolean frameHit, SizeCheckResult sizeCheck, boolean aspectRatio) {
        this.frameHit = frameHit;
        this.sizeCheck = sizeCheck;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Gives, for example, CheckDetectionResult(frameHit=true, sizeCheck=OK, aspectRatio=false).
     */
    @Override
    public final String toString() {
        boolean frameHit = this.frameHit;
        SizeCheckResult sizeCheck = this.sizeCheck;
        boolean aspectRatio = this.aspectRatio;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("CheckDetectionResult(frameHit=");
        sb2.append(frameHit);
        sb2.append(", sizeCheck=");
        sb2.append(sizeCheck);
        sb2.append(", aspectRatio=");
        sb2.append(aspectRatio);
        sb2.append(")");
        return sb2.toString();
    }

    /**
     * All three fields must match, and sizeCheck is compared by reference, which is enough for
     * enum constants.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckDetectionResult)) {
            return false;
        }
        CheckDetectionResult checkDetectionResult = (CheckDetectionResult) obj;
        if (this.frameHit != checkDetectionResult.frameHit) {
            return false;
        }
        if (this.sizeCheck != checkDetectionResult.sizeCheck) {
            return false;
        }
        return this.aspectRatio == checkDetectionResult.aspectRatio;
    }

    /**
     * Computes (hash(frameHit) * 31 + sizeCheck.hashCode()) * 31 + hash(aspectRatio), where a
     * Boolean hashes to 1231 for true and 1237 for false. A null sizeCheck throws
     * NullPointerException here, while equals and toString accept it.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.aspectRatio) + ((this.sizeCheck.hashCode() + (Boolean.hashCode(this.frameHit) * 31)) * 31);
    }
}
