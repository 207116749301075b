// Stands in for the host library's zoomable image (drawn plainly, without zoom), its preview variant, their restart
// lambdas, its gesture bodies (double tap toggles the scale between its bounds and recentres; pinch scales within
// them and pan moves; layout keeps the width) and the image-loading default callback.
package io.intercom.android.sdk.m5.preview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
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

@JvmName("doubleTap")
fun doubleTap(minScale: Float, maxScale: Float, scale: MutableFloatState, offset: MutableState<Offset>): Any {
    scale.floatValue = if (scale.floatValue > minScale) minScale else maxScale
    offset.value = Offset.Zero
    return Unit
}

@JvmName("transform")
fun transform(minScale: Float, maxScale: Float, scale: MutableFloatState, offset: MutableState<Offset>, pan: Offset?, zoom: Float): Any {
    scale.floatValue = (scale.floatValue * zoom).coerceIn(minScale, maxScale)
    offset.value += pan ?: Offset.Zero
    return Unit
}

fun layoutPositioned(size: MutableFloatState, coordinates: LayoutCoordinates): Any {
    size.floatValue = coordinates.size.width.toFloat()
    return Unit
}
