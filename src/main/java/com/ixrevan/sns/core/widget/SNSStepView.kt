/*
 * Builds a horizontal row of a fixed-size start icon, a title-over-subtitle column and a
 * fixed-size end icon, where each child is shown only while its setter holds content. Two
 * subclasses reuse the row and differ only in the rounded background colour and start-icon tint
 * set in their init, which runs after the base init has built the children.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.ixrevan.sns.R

/**
 * A row with a start icon, a title over a subtitle, and an end icon. Icons and subtitle are hidden
 * while they are null.
 */
open class SNSStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * These are declared above init so they exist by the time init adds them to the layout.
     */
    private val iconStartView = icon()
    private val titleView = SNSH1TextView(context).apply {
        setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_TitleMedium)
        isVisible = false
    }
    private val subtitleView = SNSSubtitle2TextView(context).apply { isVisible = false }
    private val iconEndView = icon()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val margin = resources.getDimensionPixelSize(R.dimen.sns_margin_medium)
        setPadding(margin, margin, margin, margin)
        addView(iconStartView)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            // The column's own side padding keeps text off the icons, and it stays even while both
            // icons are hidden.
            setPadding(margin, 0, margin, 0)
            addView(titleView)
            addView(subtitleView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(iconEndView)
    }

    /**
     * Both icons are square at the same dimension and start hidden until a drawable is set.
     */
    private fun icon() = ImageView(context).apply {
        val size = resources.getDimensionPixelSize(R.dimen.sns_icon_size)
        layoutParams = LayoutParams(size, size)
        isVisible = false
    }

    /** A rounded background of [color], for the kinds of row that stand out. */
    protected fun setRoundedBackground(color: Int) {
        background = GradientDrawable().apply {
            setColor(color)
            // The radius is read in pixels from the shared field corner dimension.
            cornerRadius = resources.getDimension(R.dimen.sns_field_corner_radius)
        }
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
            // An empty string hides the title just as null does.
            titleView.isVisible = !value.isNullOrEmpty()
        }

    var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
            subtitleView.isVisible = !value.isNullOrEmpty()
        }

    var iconStart: Drawable?
        get() = iconStartView.drawable
        set(value) {
            iconStartView.setImageDrawable(value)
            iconStartView.isVisible = value != null
        }

    var iconStartTintList: ColorStateList?
        get() = iconStartView.imageTintList
        set(value) {
            // Setting the tint does not change visibility, and the tint is kept when the drawable
            // is replaced.
            iconStartView.imageTintList = value
        }

    var iconEnd: Drawable?
        get() = iconEndView.drawable
        set(value) {
            iconEndView.setImageDrawable(value)
            iconEndView.isVisible = value != null
        }
}

/** A warning message with an icon, on a warning background. */
class SNSWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SNSStepView(context, attrs) {
    init {
        setRoundedBackground(context.getColor(R.color.sns_warningBackground))
        // Assigning snsStepState later replaces this tint with the state's colour.
        iconStartTintList = ColorStateList.valueOf(context.getColor(R.color.sns_contentWarning))
    }
}

/** The moderator's comment on a rejected step, on an info background. */
class SNSModeratorCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SNSStepView(context, attrs) {
    init {
        setRoundedBackground(context.getColor(R.color.sns_infoBackground))
        iconStartTintList = ColorStateList.valueOf(context.getColor(R.color.sns_contentInfo))
    }
}
