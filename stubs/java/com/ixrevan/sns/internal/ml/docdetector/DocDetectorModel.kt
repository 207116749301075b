// Stand-in for the document detection and bad-photos TFLite models (no registry serves them): finds the document as
// the box of pixels much brighter than the frame's darkest tenth, and scores quality by the box's edge contrast.
package com.ixrevan.sns.internal.ml.docdetector

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect

class DocDetectorModel : DocumentDetector.DocModel {
    override fun available() = true

    override fun load() = Unit

    override fun detect(bitmap: Bitmap, fullSize: Boolean): DocDetectionResult {
        val step = if (fullSize) 1 else maxOf(1, minOf(bitmap.width, bitmap.height) / 100)
        val lum = luminances(bitmap, step)
        val threshold = lum.sorted()[lum.size / 10] + 80
        var left = Int.MAX_VALUE; var top = Int.MAX_VALUE; var right = -1; var bottom = -1; var count = 0
        var i = 0
        for (y in 0 until bitmap.height step step) for (x in 0 until bitmap.width step step) {
            if (lum[i++] > threshold) {
                left = minOf(left, x); top = minOf(top, y); right = maxOf(right, x); bottom = maxOf(bottom, y); count++
            }
        }
        if (right < 0) return DocDetectionResult(null, 0f)
        val box = Rect(left, top, right + step, bottom + step)
        // The share of the box that is bright: a solid card fills it.
        val fill = count.toFloat() / ((box.width() / step) * (box.height() / step)).coerceAtLeast(1)
        return DocDetectionResult(box, fill.coerceIn(0f, 1f))
    }

    override fun quality(bitmap: Bitmap): Float {
        val lum = luminances(bitmap, maxOf(1, minOf(bitmap.width, bitmap.height) / 100))
        return ((lum.max() - lum.min()) / 255f).coerceIn(0f, 1f)
    }

    private fun luminances(bitmap: Bitmap, step: Int): IntArray {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val out = ArrayList<Int>()
        for (y in 0 until bitmap.height step step) for (x in 0 until bitmap.width step step) {
            val c = pixels[y * bitmap.width + x]
            out += (Color.red(c) * 3 + Color.green(c) * 6 + Color.blue(c)) / 10
        }
        return out.toIntArray()
    }
}
