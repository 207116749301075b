package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixrevan.sns.R

/**
 * One file slot of an upload screen: a start icon (or the file's thumbnail), the slot's text with
 * an optional suffix, a description and an error line, an upload progress bar and an end icon
 * (remove). The outline is dashed while the slot waits for a file.
 */
class SNSFileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val startIconView = ImageView(context)
    private val thumbnailView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; isVisible = false }
    private val textView = SNSSubtitle2TextView(context).apply { setTextColor(context.getColor(R.color.sns_contentStrong)) }
    private val optionalView = SNSSubtitle2TextView(context).apply { isVisible = false }
    private val descriptionView = SNSSubtitle2TextView(context).apply { isVisible = false }
    private val errorView = SNSSubtitle2TextView(context).apply {
        setTextColor(context.getColor(R.color.sns_contentCritical))
        isVisible = false
    }
    private val progressView = LinearProgressIndicator(context).apply { isVisible = false }
    private val endIconView = ImageView(context).apply { isVisible = false }
    private val outline = GradientDrawable().apply {
        setColor(context.getColor(R.color.sns_fieldBackground))
        cornerRadius = resources.getDimension(R.dimen.sns_field_corner_radius)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val margin = resources.getDimensionPixelSize(R.dimen.sns_margin_medium)
        val icon = resources.getDimensionPixelSize(R.dimen.sns_icon_size)
        setPadding(margin, margin, margin, margin)
        background = outline
        addView(startIconView, LayoutParams(icon, icon))
        addView(thumbnailView, LayoutParams(icon * 2, icon * 2))
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(margin, 0, margin, 0)
            addView(LinearLayout(context).apply {
                addView(textView)
                addView(optionalView)
            })
            addView(descriptionView)
            addView(errorView)
            addView(progressView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endIconView, LayoutParams(icon, icon))
        setStrokeDashed(true)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setOptionalText(text: CharSequence?) {
        optionalView.text = text?.let { " $it" }
        optionalView.isVisible = text != null
    }

    fun setDescription(text: CharSequence?) {
        descriptionView.text = text
        descriptionView.isVisible = text != null
    }

    fun setError(text: CharSequence?) {
        errorView.text = text
        errorView.isVisible = text != null
    }

    /** Shows the file's picture, turned by [rotation] degrees, in place of the start icon. */
    @JvmOverloads
    fun setImageBitmap(bitmap: Bitmap?, rotation: Int = 0) {
        val shown = if (bitmap != null && rotation % 360 != 0) {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { setRotate(rotation.toFloat()) }, true)
        } else {
            bitmap
        }
        thumbnailView.setImageBitmap(shown)
        thumbnailView.isVisible = shown != null
        startIconView.isVisible = shown == null
    }

    /** Shows upload progress in percent; 0 hides the bar. */
    fun setProgress(progress: Int, animated: Boolean) {
        progressView.isVisible = progress > 0
        progressView.setProgressCompat(progress, animated)
    }

    fun setStrokeDashed(dashed: Boolean) {
        val density = resources.displayMetrics.density
        val color = context.getColor(if (dashed) R.color.sns_contentWeak else R.color.sns_contentInfo)
        if (dashed) outline.setStroke(density.toInt().coerceAtLeast(1), color, 6 * density, 4 * density)
        else outline.setStroke(density.toInt().coerceAtLeast(1), color)
    }

    fun setStartIcon(drawable: Drawable?) {
        startIconView.setImageDrawable(drawable)
    }

    fun setEndIcon(drawable: Drawable?) {
        endIconView.setImageDrawable(drawable)
    }

    fun setEndIconVisible(visible: Boolean) {
        endIconView.isVisible = visible
    }

    fun setEndIconClickListener(listener: OnClickListener?) {
        endIconView.setOnClickListener(listener)
    }
}
