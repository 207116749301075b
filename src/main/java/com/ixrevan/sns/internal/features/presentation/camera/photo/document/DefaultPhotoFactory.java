/*
 * Stateless ViewAction exposed as one shared instance, INSTANCE, which the static initializer
 * builds once when the class loads.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public final class DefaultPhotoFactory implements ViewAction {
    public static final DefaultPhotoFactory INSTANCE;

    static {
        DefaultPhotoFactory instance = new DefaultPhotoFactory();
        INSTANCE = instance;
    }
}
