package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows an image fitted and centred, turned by [rotationDegrees] (in steps of 90). With
 * [zoomEnabled], a pinch zooms it between 1x and 4x around the pinch point.
 */
class SNSRotationZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    var rotationDegrees: Int = 0
        private set

    var zoomEnabled: Boolean = false

    private var zoom = 1f
    private var focusX = 0f
    private var focusY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoom = (zoom * detector.scaleFactor).coerceIn(1f, 4f)
            focusX = detector.focusX
            focusY = detector.focusY
            updateMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    /** Turns the image a quarter counter-clockwise. */
    fun rotateCCW() {
        rotationDegrees = (rotationDegrees + 270) % 360
        zoom = 1f
        updateMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean =
        super.setFrame(l, t, r, b).also { updateMatrix() }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        zoom = 1f
        updateMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!zoomEnabled) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        return true
    }

    private fun updateMatrix() {
        val image = drawable ?: return
        if (width == 0 || height == 0) return
        val source = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
        val m = Matrix()
        m.postRotate(rotationDegrees.toFloat(), source.centerX(), source.centerY())
        val rotated = RectF(source).also { m.mapRect(it) }
        m.postConcat(Matrix().apply {
            setRectToRect(rotated, RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        })
        if (zoom > 1f) m.postScale(zoom, zoom, focusX, focusY)
        imageMatrix = m
    }
}
