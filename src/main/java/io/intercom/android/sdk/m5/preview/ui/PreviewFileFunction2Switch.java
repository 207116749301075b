/*
 * Stores one call's arguments for four file-preview composables that share a parameter list:
 * modifier, file, enabled flag, callback and two bitmasks. This lets the chosen composable run
 * again with a new Composer. lambdaId picks the composable, and invoke forwards every stored field
 * plus the composer and the unboxed flags.
 */
package io.intercom.android.sdk.m5.preview.ui;

import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback (composer, flags) for file and image previews; lambdaId picks which one.
public final class PreviewFileFunction2Switch implements Function2 {
    public final int lambdaId;
    public final androidx.compose.ui.Modifier modifier;
    public final IntercomPreviewFile file;
    public final boolean enabled;
    /**
     * Passed through as is; this class never calls it, so what it receives is up to the target
     * composable.
     */
    public final Function1 callback;
    public final int changed;
    public final int defaults;

    /**
     * lambdaId is the last parameter and has no default, so every caller must give it explicitly.
     */
    public PreviewFileFunction2Switch(androidx.compose.ui.Modifier modifier, IntercomPreviewFile intercomPreviewFile, boolean enabled, Function1 callback, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.file = intercomPreviewFile;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Ids 0 and 1 go to the URI and video previews, and 2 goes to the zoomable image. Every
        // other id, including negative ones, renders the zoomable image preview instead of
        // failing.
        switch (this.lambdaId) {
            case 0:
                return PreviewUriKt.recomposePreviewUri(this.modifier, this.file, this.enabled, this.callback, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) flags).intValue());
            case 1:
                return PreviewUriKt.recomposeVideoPreview(this.modifier, this.file, this.enabled, this.callback, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) flags).intValue());
            case 2:
                return ZoomableImageKt.recomposeZoomableImage(this.modifier, this.file, this.enabled, this.callback, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) flags).intValue());
            default:
                return ZoomableImageKt.recomposeZoomableImagePreview(this.modifier, this.file, this.enabled, this.callback, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) flags).intValue());
        }
    }
}
