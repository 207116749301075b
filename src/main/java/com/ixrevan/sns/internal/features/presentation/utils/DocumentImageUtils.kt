package com.ixrevan.sns.internal.features.presentation.utils

import android.graphics.Bitmap
import com.ixrevan.sns.internal.core.common.RotationDetector
import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import kotlin.math.roundToInt

/**
 * Helpers for document page files and image rotation.
 */
internal object DocumentImageUtils {

    /**
     * Gets the file path for a document page.
     *
     * @param file The document page
     * @return The file path or null if the page has no file
     */
    fun getFilePath(file: DocumentPage): String? {
        return file.file?.absolutePath
    }

    /**
     * Detects the rotation of a bitmap.
     *
     * @param rotationDetector The detector that reports the rotation angle
     * @param bitmap The bitmap to check
     * @return The detected rotation, rounded to the nearest multiple of 90 degrees
     */
    suspend fun rotateBitmap(rotationDetector: RotationDetector, bitmap: Bitmap): Int {
        // For example, 100 gives 1.11, which rounds to 1 and returns 90. 135 gives 1.5, which
        // rounds to 2 and returns 180. -135 gives -1.5, which rounds to -1 and returns -90.
        val degree = rotationDetector.detectRotation(bitmap)
        // Snap the detected angle to the nearest multiple of 90
        return (degree.toFloat() / 90).roundToInt() * 90
    }
}
