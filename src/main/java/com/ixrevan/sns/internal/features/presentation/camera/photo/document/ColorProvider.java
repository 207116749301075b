/*
 * Zero-argument function that resolves one UploadProgressPresenter color on demand: index 0 yields
 * the content color, and any other index yields the background color.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.jvm.functions.Function0;

public final class ColorProvider implements Function0 {
    public final int index;
    /**
     * Presenter whose fragment context and theme the color lookups read.
     */
    public final UploadProgressPresenter owner;
    public ColorProvider(UploadProgressPresenter uploadProgressPresenter, int index) {
        this.index = index;
        this.owner = uploadProgressPresenter;
    }
    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0:
                return UploadProgressPresenter.contentColor_delegate$lambda$0(this.owner);
        }
        return UploadProgressPresenter.backgroundColor_delegate$lambda$1(this.owner);
    }
}
