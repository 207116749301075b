package com.ixrevan.sns.core.widget.applicantData

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.google.android.material.R as MaterialR
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView

/** The form's title: its label in headline type. */
class SNSApplicantDataTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {
    init {
        titleView.setTextAppearance(MaterialR.style.TextAppearance_Material3_HeadlineSmall)
    }
}

/** A subtitle line under the form's title. */
class SNSApplicantDataSubtitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {
    init {
        titleView.setTextAppearance(MaterialR.style.TextAppearance_Material3_TitleMedium)
    }
}

/** A paragraph of explanation. */
class SNSApplicantDataDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {
    init {
        titleView.setTextColor(context.getColor(R.color.sns_contentNeutral))
    }
}

/** The heading of a group of fields. */
class SNSApplicantDataSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {
    init {
        titleView.setTextAppearance(MaterialR.style.TextAppearance_Material3_TitleSmall)
        setPadding(paddingLeft, paddingTop * 3, paddingRight, paddingBottom)
    }
}

/** A thin line between groups of fields. */
class SNSDividerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {
    init {
        content.addView(View(context).apply { setBackgroundColor(context.getColor(R.color.sns_bottomSheetHandle)) },
            LayoutParams(LayoutParams.MATCH_PARENT, resources.displayMetrics.density.toInt().coerceAtLeast(1)))
    }

    override fun showsLabel() = false
}

/** A row that takes no room: fields the applicant doesn't see. */
class SNSHiddenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {
    init {
        isVisible = false
    }
}

/** Blank space between fields. */
class SNSIndentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {
    init {
        minimumHeight = resources.getDimensionPixelSize(R.dimen.sns_margin_medium)
    }

    override fun showsLabel() = false
}

/** A framed note with a text and an action text; the whole banner is the click target. */
class SNSApplicantDataInfoBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {

    private val textView = SNSSubtitle2TextView(context)
    private val actionView = SNSSubtitle2TextView(context).apply {
        setTextColor(context.getColor(R.color.sns_contentInfo))
        isVisible = false
    }

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.sns_margin_medium)
        content.setPadding(padding, padding, padding, padding)
        content.background = GradientDrawable().apply {
            setColor(context.getColor(R.color.sns_infoBackground))
            cornerRadius = resources.getDimension(R.dimen.sns_field_corner_radius)
        }
        content.addView(textView)
        content.addView(actionView)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setActionText(text: CharSequence?) {
        actionView.text = text
        actionView.isVisible = !text.isNullOrEmpty()
    }
}

/** A clickable action line (text with an icon) in the form, coloured by what it does. */
class SNSApplicantDataActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {

    enum class Color(val colorRes: Int) {
        NEUTRAL(R.color.sns_contentInfo),
        CRITICAL(R.color.sns_contentCritical),
    }

    private val textView = SNSSubtitle2TextView(context).apply {
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sns_margin_small)
    }

    init {
        content.addView(textView)
        setTintColor(Color.NEUTRAL)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setIcon(icon: Drawable?) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    fun setTintColor(color: Color) {
        val tint = context.getColor(color.colorRes)
        textView.setTextColor(tint)
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(tint))
    }
}
