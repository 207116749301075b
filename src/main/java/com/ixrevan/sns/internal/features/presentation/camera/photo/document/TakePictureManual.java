/*
 * Manual take-picture action with no state: every instance equals every other instance, and
 * hashCode returns one fixed value to agree with that.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

public final class TakePictureManual extends PhotoDocumentAction {

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TakePictureManual;
    }

    public int hashCode() {
        return 835850585;
    }

    public String toString() {
        // Fixed text, not built from any field.
        return "TakePicture(filePrefix=manual_)";
    }
}
