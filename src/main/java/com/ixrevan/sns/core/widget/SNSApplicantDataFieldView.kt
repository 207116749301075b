package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView

/** A one-line text field of the applicant data form. */
class SNSApplicantDataFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {
    init {
        addInput(SNSTextInputLayout(context)).editText?.isSingleLine = true
    }
}
