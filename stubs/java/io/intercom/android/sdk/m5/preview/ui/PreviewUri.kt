// Stands in for the host library's file previews: a thumbnail (the decoded image, else the file type), a document
// (its name), a video (its name; the library plays it), the page preview choosing among them by type, their restart
// lambdas, the player effect (loading into a state; released on dispose), the player's view (a surface the player draws
// into), a pdf's pages as lazy-list items and the video-loading default callback.
package io.intercom.android.sdk.m5.preview.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.view.SurfaceView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile

/**
 * PreviewUri chooses the preview by the mime type's prefix: image/ goes to ZoomableImage, video/
 * to VideoPreview and anything else to DocumentPreview. Each recompose function runs its
 * composable again through restart. The player effect copies the player's loading flag into the
 * state, and on dispose removes its listener and releases the player.
 */
@Composable
internal fun ThumbnailPreview(modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit, file: IntercomPreviewFile) {
    val resolver = LocalContext.current.contentResolver
    // Keyed on the file, so a new file decodes again. An unreadable URI, a null stream or a failed
    // decode leaves null, which shows the type label instead, for example png for image/png.
    val bitmap = remember(file) {
        runCatching { resolver.openInputStream(file.uri)?.use(BitmapFactory::decodeStream) }.getOrNull()
    }
    if (bitmap != null) {
        Image(bitmap.asImageBitmap(), contentDescription = null, modifier = modifier, contentScale = contentScale)
    } else {
        Box(modifier.background(Color.DarkGray), contentAlignment = Alignment.Center) {
            Text(file.mimeType.substringAfter('/'), color = Color.White)
        }
    }
}

@Composable
internal fun DocumentPreview(modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit, file: IntercomPreviewFile) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(file.uri.lastPathSegment.orEmpty())
    }
}

@Composable
internal fun VideoPreview(modifier: Modifier, file: IntercomPreviewFile, enabled: Boolean, onLoadingChanged: (Boolean) -> Any) =
    DocumentPreview(modifier, ContentScale.Fit, file)

@Composable
internal fun PreviewUri(modifier: Modifier, file: IntercomPreviewFile, enabled: Boolean, onLoadingChanged: (Boolean) -> Any) = when {
    file.mimeType.startsWith("image/") -> ZoomableImage(modifier, file, enabled, onLoadingChanged)
    file.mimeType.startsWith("video/") -> VideoPreview(modifier, file, enabled, onLoadingChanged)
    else -> DocumentPreview(modifier, ContentScale.Fit, file)
}

fun recomposePreviewUri(modifier: Modifier, file: IntercomPreviewFile, enabled: Boolean, onLoadingChanged: (Boolean) -> Any, changed: Int, defaults: Int, composer: Composer, flags: Int): Any =
    restart(composer, changed) { PreviewUri(modifier, file, enabled, onLoadingChanged) }

fun recomposeVideoPreview(modifier: Modifier, file: IntercomPreviewFile, enabled: Boolean, onLoadingChanged: (Boolean) -> Any, changed: Int, defaults: Int, composer: Composer, flags: Int): Any =
    restart(composer, changed) { VideoPreview(modifier, file, enabled, onLoadingChanged) }

fun recomposeThumbnailPreview(modifier: Modifier, contentScale: ContentScale, file: IntercomPreviewFile, changed: Int, defaults: Int, composer: Composer, flags: Int): Any =
    restart(composer, changed) { ThumbnailPreview(modifier, contentScale, file) }

fun recomposeDocumentPreview(modifier: Modifier, contentScale: ContentScale, file: IntercomPreviewFile, changed: Int, defaults: Int, composer: Composer, flags: Int): Any =
    restart(composer, changed) { DocumentPreview(modifier, contentScale, file) }

/** Runs [content] again in the recomposing [composer], as a composable's restart lambda does. */
internal fun restart(composer: Composer, changed: Int, content: @Composable () -> Unit): Any {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed or 1)
    return Unit
}

fun onVideoLoadingChanged(isLoading: Boolean?): Any = Unit

fun playerDisposableEffect(player: ExoPlayer, isLoading: MutableState<Boolean>, scope: DisposableEffectScope): DisposableEffectResult {
    val listener = object : Player.Listener {
        override fun onIsLoadingChanged(loading: Boolean) { isLoading.value = loading }
    }
    player.addListener(listener)
    return scope.onDispose { player.removeListener(listener); player.release() }
}

fun pdfPageItems(state: PdfLoadState, scope: LazyListScope): Any {
    scope.items(state.pages.size) { Image(state.pages[it].asImageBitmap(), contentDescription = null, Modifier.fillMaxWidth()) }
    return Unit
}

fun createPlayerView(player: Player, context: Context): SurfaceView = SurfaceView(context).also(player::setVideoSurfaceView)
