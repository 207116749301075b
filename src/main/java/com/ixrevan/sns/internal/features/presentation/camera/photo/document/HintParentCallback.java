/*
 * Single-argument callback that routes a value to one of three HintParent handlers by kind: 0 for
 * camera events, 1 for document pages, and anything else for an enabled flag. Each handler's
 * return value is passed back unchanged.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.internal.core.presentation.camera.CameraEvent;
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage;

import kotlin.jvm.functions.Function1;

public final class HintParentCallback implements Function1 {
    public final HintParent owner;

    public final int kind;

    public HintParentCallback(HintParent owner, int kind) {
        this.kind = kind;

        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // A value of another type throws a ClassCastException here.
                CameraEvent event = (CameraEvent) value;
                return HintParent.handleCameraEvent(this.owner, event);
            case 1:
                DocumentPage page = (DocumentPage) value;
                return HintParent.handleDocumentPage(this.owner, page);
            default:
                // Any kind other than 0 or 1 lands here, and a null value throws a
                // NullPointerException on unboxing.
                boolean enabled = ((Boolean) value).booleanValue();
                return HintParent.handleEnabled(this.owner, enabled);
        }
    }
}
