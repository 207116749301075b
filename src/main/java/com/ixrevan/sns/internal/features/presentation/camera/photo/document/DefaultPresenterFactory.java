/*
 * Stateless ViewAction exposed as one shared instance, INSTANCE, which the static initializer
 * builds once when the class loads.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public final class DefaultPresenterFactory implements ViewAction {
    public static final DefaultPresenterFactory INSTANCE;

    static {
        DefaultPresenterFactory instance = new DefaultPresenterFactory();
        INSTANCE = instance;
    }
}
