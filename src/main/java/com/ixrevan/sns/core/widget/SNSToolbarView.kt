/*
 * Builds a top bar as a FrameLayout holding two square image buttons: a close button at the start
 * and an option button at the end. The option button starts hidden. Both buttons are created and
 * added by the property initializers before init runs, and each public setter or property acts on
 * just one of them.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.view.isVisible
import com.ixrevan.sns.R

/**
 * The top bar of a screen: a close button at the start and an optional action button (for example
 * "rotate") at the end. The close button shows by default; the option button is hidden until asked
 * for.
 */
class SNSToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Initializers run in declaration order, so the close button becomes the first child and the
     * option button the second.
     */
    private val closeButton = button(Gravity.START or Gravity.CENTER_VERTICAL).apply {
        setImageResource(R.drawable.sns_ic_close)
    }
    private val optionButton = button(Gravity.END or Gravity.CENTER_VERTICAL).apply { isVisible = false }

    init {
        // Hidden buttons are GONE, so without this minimum the bar would collapse when both are
        // hidden.
        minimumHeight = resources.getDimensionPixelSize(R.dimen.sns_toolbar_height)
    }

    /**
     * Each button is a square as tall as the bar, placed by the given gravity. The qualified this
     * makes addView target the toolbar rather than the button being built.
     */
    private fun button(gravity: Int) = ImageButton(context).apply {
        val size = resources.getDimensionPixelSize(R.dimen.sns_toolbar_height)
        // A color of 0 is fully transparent, which removes the button's default background.
        setBackgroundColor(0)
        this@SNSToolbarView.addView(this, LayoutParams(size, size, gravity))
    }

    fun setCloseButtonVisible(visible: Boolean) {
        closeButton.isVisible = visible
    }

    fun setCloseButtonDrawable(drawable: Drawable?) {
        closeButton.setImageDrawable(drawable)
    }

    fun setOnCloseButtonClickListener(listener: OnClickListener?) {
        closeButton.setOnClickListener(listener)
    }

    /** Tint of the close button's icon. */
    var iconTintList: ColorStateList?
        get() = closeButton.imageTintList
        set(value) {
            // This tints only the close button; the option button has its own tint property below.
            closeButton.imageTintList = value
        }

    fun setOptionButtonVisible(visible: Boolean) {
        // Like the close button, it is hidden as GONE, so it takes no space.
        optionButton.isVisible = visible
    }

    var optionButtonDrawable: Drawable?
        get() = optionButton.drawable
        set(value) {
            optionButton.setImageDrawable(value)
        }

    var optionButtonTintList: ColorStateList?
        get() = optionButton.imageTintList
        set(value) {
            optionButton.imageTintList = value
        }

    fun setOnOptionButtonClickListener(listener: OnClickListener?) {
        optionButton.setOnClickListener(listener)
    }
}
