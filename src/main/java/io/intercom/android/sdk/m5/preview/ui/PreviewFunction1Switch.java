/*
 * Groups the preview screen's one-argument handlers that capture nothing, mostly defaults for
 * file, page and loading callbacks, under one Function1 class. The only state is the id that
 * invoke switches on.
 */
package io.intercom.android.sdk.m5.preview.ui;

import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared one-argument callback; lambdaId picks which body runs.
public final class PreviewFunction1Switch implements Function1 {
    public final int lambdaId;

    public PreviewFunction1Switch(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The argument type depends on the id: a List for 0, 1 and 3, an IntercomPreviewFile for
        // 2, an Integer page for 4, and a Boolean loading flag for 5 and above. Any id past 5 runs
        // the image loading handler.
        switch (this.lambdaId) {
            case 0:
                return ComposableSingletons$MediaPickerButtonKt$3.onMediaSelected((List) argument);
            case 1:
                return PreviewRootScreenKt.defaultOnAddFiles((List) argument);
            case 2:
                return PreviewRootScreenKt.defaultOnDeleteClick((IntercomPreviewFile) argument);
            case 3:
                return PreviewRootScreenKt.defaultOnSendClick((List) argument);
            case 4:
                return PreviewRootScreenKt.defaultOnPageSelected((Integer) argument);
            case 5:
                return PreviewUriKt.onVideoLoadingChanged((Boolean) argument);
            default:
                return ZoomableImageKt.onImageLoadingChanged((Boolean) argument);
        }
    }
}
