/*
 * Captures the arguments of a file-preview composable so it can be run again with a fresh Composer
 * and flag int. lambdaId chooses between the thumbnail and the document preview. Both receive the
 * same stored fields.
 */
package io.intercom.android.sdk.m5.preview.ui;

import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile;

import kotlin.jvm.functions.Function2;

// Recomposition callback (composer, flags) for file previews; lambdaId picks which one.
public final class PreviewFileFunction2 implements Function2 {
    public final int lambdaId;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.layout.ContentScale contentScale;
    public final IntercomPreviewFile file;
    /**
     * Together with defaults, a stored bitmask int handed back unchanged on each call, alongside
     * the flags int that invoke receives.
     */
    public final int changed;
    public final int defaults;

    public PreviewFileFunction2(androidx.compose.ui.Modifier modifier, androidx.compose.ui.layout.ContentScale contentScale, IntercomPreviewFile intercomPreviewFile, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.contentScale = contentScale;
        this.file = intercomPreviewFile;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Id 0 recomposes the thumbnail, and any other id falls through to the document preview.
        // flags must be a boxed Integer, or the cast and unboxing throw.
        switch (this.lambdaId) {
            case 0:
                return PreviewUriKt.recomposeThumbnailPreview(this.modifier, this.contentScale, this.file, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) flags).intValue());
            default:
                return PreviewUriKt.recomposeDocumentPreview(this.modifier, this.contentScale, this.file, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) flags).intValue());
        }
    }
}
