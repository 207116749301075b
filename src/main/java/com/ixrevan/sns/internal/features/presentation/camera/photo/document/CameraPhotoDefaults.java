/*
 * Offers one shared instance through INSTANCE and has no fields or methods of its own.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

public final class CameraPhotoDefaults {
    public static final CameraPhotoDefaults INSTANCE = new CameraPhotoDefaults();
}
