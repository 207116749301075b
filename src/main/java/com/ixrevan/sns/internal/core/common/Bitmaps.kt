package com.ixrevan.sns.internal.core.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.camera.core.ImageProxy
import java.io.File
import kotlin.math.max

/** Holds one bitmap of [config] and hands it out again while the requested size stays the same. */
open class BitmapHolder(private val config: Bitmap.Config) {
    var bitmap: Bitmap? = null

    @Synchronized
    fun create(width: Int, height: Int): Bitmap =
        bitmap?.takeIf { !it.isRecycled && it.width == width && it.height == height }
            ?: Bitmap.createBitmap(width, height, config).also { bitmap = it }
}

class BitmapAllocator(config: Bitmap.Config) : BitmapHolder(config)

object BitmapCopier {
    /** An independent copy of [bitmap]. */
    @JvmStatic
    fun copy(bitmap: Bitmap): Bitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
}

/** Reports how far a bitmap's content is rotated, in degrees. */
fun interface RotationDetector {
    suspend fun detectRotation(bitmap: Bitmap): Float
}

/** Camera frames to upright bitmaps, and the frame-to-view mapping. */
object ImageConverter {
    /** [proxy] drawn upright into a bitmap from [allocate] (given the upright width and height). */
    @JvmStatic
    @JvmName("convert")
    fun convert(proxy: ImageProxy, allocate: (Int, Int) -> Bitmap): Result<Bitmap> = runCatching {
        val source = proxy.toBitmap()
        val rotation = proxy.imageInfo.rotationDegrees
        val swap = rotation % 180 != 0
        val target = allocate(if (swap) source.height else source.width, if (swap) source.width else source.height)
        val matrix = Matrix().apply {
            postRotate(rotation.toFloat(), source.width / 2f, source.height / 2f)
            postTranslate((target.width - source.width) / 2f, (target.height - source.height) / 2f)
        }
        Canvas(target).drawBitmap(source, matrix, null)
        source.recycle()
        target
    }

    @JvmStatic
    @JvmName("toBitmap")
    fun toBitmap(proxy: ImageProxy, allocate: (Int, Int) -> Bitmap): Result<Bitmap> = convert(proxy, allocate)

    /**
     * Sets [matrix] to map an image of [imageWidth] x [imageHeight] onto a view of [viewWidth] x
     * [viewHeight] the way the camera preview shows it: scaled to fill, centred, edges cropped.
     */
    @JvmStatic
    fun fit(matrix: Matrix, imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int) {
        val scale = max(viewWidth / imageWidth.toFloat(), viewHeight / imageHeight.toFloat())
        matrix.setScale(scale, scale)
        matrix.postTranslate((viewWidth - imageWidth * scale) / 2f, (viewHeight - imageHeight * scale) / 2f)
    }
}

fun convertToBitmap(proxy: ImageProxy, allocate: (Int, Int) -> Bitmap): Result<Bitmap> = ImageConverter.convert(proxy, allocate)

fun setImageToViewMatrix(matrix: Matrix, imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int) =
    ImageConverter.fit(matrix, imageWidth, imageHeight, viewWidth, viewHeight)

/** [file] decoded, scaled down by powers of two to about [width] x [height]; null if it isn't an image. */
fun decodeScaledBitmap(file: File, width: Int, height: Int = width): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, bounds)
    var sample = 1
    while (bounds.outWidth / (sample * 2) >= width || bounds.outHeight / (sample * 2) >= height) sample *= 2
    return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
}

object BitmapDecoder {
    @JvmStatic
    fun decode(file: File, width: Int, height: Int): Bitmap? = decodeScaledBitmap(file, width, height)
}

object PdfUtils {
    /** Page [pageIndex] of the PDF [file], [width] pixels wide on white; null without a readable page. */
    @JvmStatic
    fun renderFirstPage(file: File?, width: Int, pageIndex: Int): Bitmap? = runCatching {
        val descriptor = ParcelFileDescriptor.open(file ?: return null, ParcelFileDescriptor.MODE_READ_ONLY)
        runCatching { PdfRenderer(descriptor) }.onFailure { descriptor.close() }.getOrThrow().use { renderer ->
            renderer.openPage(pageIndex).use { page ->
                val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(android.graphics.Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmap
            }
        }
    }.getOrNull()
}
