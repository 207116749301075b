/*
 * Stateless ViewAction with one shared INSTANCE, created once when the class loads; it carries no
 * data of its own.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public final class DocumentPhotoAction implements ViewAction
{
    public static final DocumentPhotoAction INSTANCE;

    static {
        INSTANCE = new DocumentPhotoAction();
    }

}
