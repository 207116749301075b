package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixrevan.sns.R

/** A spinning progress indicator. */
class SNSProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CircularProgressIndicator(context, attrs) {
    init {
        isIndeterminate = true
    }
}

/** A progress bar across the screen (the chip reading progress). */
class SNSHorizontalProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearProgressIndicator(context, attrs)

/** The root of a screen, painted with the screen background colour. */
class SNSBackgroundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    init {
        setBackgroundColor(context.getColor(R.color.sns_background))
    }
}
