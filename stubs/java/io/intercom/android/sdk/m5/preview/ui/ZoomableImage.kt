// Stands in for the host library's zoomable image (drawn plainly, without zoom), its preview variant, their restart
// lambdas and the image-loading default callback.
package io.intercom.android.sdk.m5.preview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile

@Composable
internal fun ZoomableImage(modifier: Modifier, file: IntercomPreviewFile, enabled: Boolean, onLoadingChanged: (Boolean) -> Any) =
    ThumbnailPreview(modifier = modifier, file = file)

fun recomposeZoomableImage(modifier: Modifier, file: IntercomPreviewFile, enabled: Boolean, onLoadingChanged: (Boolean) -> Any, changed: Int, defaults: Int, composer: Composer, flags: Int): Any =
    restart(composer, changed) { ZoomableImage(modifier, file, enabled, onLoadingChanged) }

fun recomposeZoomableImagePreview(modifier: Modifier, file: IntercomPreviewFile, enabled: Boolean, onLoadingChanged: (Boolean) -> Any, changed: Int, defaults: Int, composer: Composer, flags: Int): Any =
    restart(composer, changed) { ZoomableImage(modifier, file, enabled, onLoadingChanged) }

fun onImageLoadingChanged(isLoading: Boolean?): Any = Unit
