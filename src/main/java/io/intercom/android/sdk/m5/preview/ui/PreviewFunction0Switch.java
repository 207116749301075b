/*
 * Serves the preview screen's stateless no-argument actions from one class, such as the default
 * back, delete and media-picker clicks. An instance holds only an id, which invoke maps to a
 * static handler.
 */
package io.intercom.android.sdk.m5.preview.ui;

import kotlin.jvm.functions.Function0;

// Shared no-argument callback; lambdaId picks which body runs.
public final class PreviewFunction0Switch implements Function0 {
    public final int lambdaId;

    public PreviewFunction0Switch(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 5 each map to their own handler. 6 and any larger or negative id run the
        // default delete click.
        switch (this.lambdaId) {
            case 0:
                return ComposableSingletons$MediaPickerButtonKt$2.onClick();
            case 1:
                return ComposableSingletons$PreviewTopBarKt$5.onDeleteClick();
            case 2:
                return ComposableSingletons$PreviewTopBarKt$5.onBackClick();
            case 3:
                return MediaPickerButtonKt.defaultOnClick();
            case 4:
                return PreviewRootScreenKt.defaultOnBackClick();
            case 5:
                return PreviewTopBarKt.defaultOnBackClick();
            default:
                return PreviewTopBarKt.defaultOnDeleteClick();
        }
    }
}
