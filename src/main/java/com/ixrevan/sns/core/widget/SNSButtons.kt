package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.R as MaterialR

/** The filled main action button of a screen. */
class SNSPrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr)

/** The second action of a screen: outlined, or plain text while [drawOutline] is off. */
class SNSSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.materialButtonOutlinedStyle,
) : MaterialButton(context, attrs, defStyleAttr) {

    private val outlineWidth = strokeWidth

    var drawOutline: Boolean = true
        set(value) {
            field = value
            strokeWidth = if (value) outlineWidth else 0
        }
}

/** A text-only button that reads like a link. */
class SNSLinkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.borderlessButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr)
