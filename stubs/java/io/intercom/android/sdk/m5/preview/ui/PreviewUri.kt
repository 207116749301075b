// Stands in for the host library's file previews: a thumbnail (the decoded image, else the file type) and the
// video-loading default callback.
package io.intercom.android.sdk.m5.preview.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile

@Composable
internal fun ThumbnailPreview(modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit, file: IntercomPreviewFile) {
    val resolver = LocalContext.current.contentResolver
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

fun onVideoLoadingChanged(isLoading: Boolean?): Any = Unit
