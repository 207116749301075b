/*
 * Decodes an image file to a given size and shows it on an ImageView. The view is always released
 * from the pending requests afterwards.
 */
package com.ixrevan.sns.internal.core.presentation.util

import android.graphics.Bitmap
import android.widget.ImageView
import com.ixrevan.sns.internal.core.common.BitmapDecoder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBitmapIntoView(
    private val file: File,
    private val width: Int,
    private val height: Int,
    private val requests: FaceDetectorConfig,
    private val view: ImageView
) {

    /**
     * Decoding runs on the caller's dispatcher, and only the display step moves to Main. The
     * finally block clears the pending entry even on failure or cancellation, and a null bitmap is
     * still passed on.
     */
    suspend fun load() {
        try {
            val bitmap: Bitmap? = BitmapDecoder.decode(file, width, height)
            withContext(Dispatchers.Main) {
                view.showBitmap(bitmap, requests, height)
            }
        } finally {
            requests.pending.remove(view)
        }
    }
}
