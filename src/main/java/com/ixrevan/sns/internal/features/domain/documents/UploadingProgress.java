/*
 * In-progress UploadState that carries a percentage; DocUploadListener creates one for each
 * reported value other than 100.
 */
package com.ixrevan.sns.internal.features.domain.documents;

public final class UploadingProgress extends UploadState {
    public final int percentage;

    public UploadingProgress(int i) {
        this.percentage = i;
    }

    /**
     * Equality is by percentage, so two UploadingProgress(40) objects compare equal and hash
     * alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadingProgress)) {
            return false;
        }
        return this.percentage == ((UploadingProgress) obj).percentage;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.percentage);
    }

    @Override
    public String toString() {
        return "Uploading(percentage=" + this.percentage + ")";
    }
}
