/*
 * Gives the form's text widgets a fixed look. Each text view applies a Material 3 text appearance
 * and then a color from the app's palette in init, so these replace any appearance or color given
 * in the layout attributes. The checkbox adds nothing to MaterialCheckBox.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.ixrevan.sns.R
import com.google.android.material.R as MaterialR

/** Screen title. */
class SNSH1TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialTextView(context, attrs) {
    init {
        // The appearance is applied before the color, so the color below still wins if the
        // appearance carries a color of its own.
        setTextAppearance(MaterialR.style.TextAppearance_Material3_HeadlineSmall)
        setTextColor(context.getColor(R.color.sns_contentStrong))
    }
}

/** Secondary text: subtitles, messages, list rows. */
class SNSSubtitle2TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialTextView(context, attrs) {
    init {
        setTextAppearance(MaterialR.style.TextAppearance_Material3_BodyMedium)
        setTextColor(context.getColor(R.color.sns_contentNeutral))
    }
}

/**
 * A plain MaterialCheckBox, which the form rows create by this type.
 */
class SNSCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCheckBox(context, attrs)
