package com.ixrevan.sns.core.widget.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SizeF
import android.view.View
import com.ixrevan.sns.R

/**
 * Darkens the camera preview around a centred frame where the document should go, and outlines the
 * frame. The frame has the size last set with [setFrameSize] (in pixels), shrunk to fit the view;
 * [updateFrameRect] places it again after the size or the view changed.
 */
class SNSFrameViewWithBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var frameSize: SizeF? = null
    private val frameRect = RectF()
    private val radius = resources.getDimension(R.dimen.sns_state_frame_radius)
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.sns_cameraBackgroundOverlay) }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.sns_cameraContent)
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setFrameSize(size: SizeF) {
        frameSize = size
    }

    fun updateFrameRect() {
        val size = frameSize ?: return
        val scale = minOf(1f, width / size.width, height / size.height)
        val w = size.width * scale
        val h = size.height * scale
        frameRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateFrameRect()
    }

    override fun onDraw(canvas: Canvas) {
        if (frameRect.isEmpty) {
            canvas.drawPaint(overlayPaint)
            return
        }
        val hole = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRoundRect(frameRect, radius, radius, Path.Direction.CW)
        }
        canvas.drawPath(hole, overlayPaint)
        canvas.drawRoundRect(frameRect, radius, radius, strokePaint)
    }
}
