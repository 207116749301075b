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

/** The outlined second action of a screen. */
class SNSSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.materialButtonOutlinedStyle,
) : MaterialButton(context, attrs, defStyleAttr)

/** A text-only button that reads like a link. */
class SNSLinkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.borderlessButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr)
