/*
 * Stateless take-picture command: all instances are equal and share one fixed hash code.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

public final class TakePictureAction extends CameraCommand {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TakePictureAction;
    }

    @Override
    public int hashCode() {
        return 835850585;
    }

    @Override
    public String toString() {
        // Fixed text; the manual_ prefix is not held in any field.
        return "TakePicture(filePrefix=manual_)";
    }
}
