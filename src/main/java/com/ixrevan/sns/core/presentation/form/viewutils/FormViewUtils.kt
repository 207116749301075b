package com.ixrevan.sns.core.presentation.form.viewutils

import com.ixrevan.sns.core.widget.PhoneKit
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataPhoneFieldView
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneField
import java.text.SimpleDateFormat
import java.util.Locale

/** How date values are written in form values ("yyyy-MM-dd"). Also named [DateFieldUtils.dateFormat]. */
object CalendarDateFormat {
    @JvmField
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}

object DateFieldUtils {
    @JvmField
    val dateFormat = CalendarDateFormat.format
}

/** How date-time values are written in form values ("yyyy-MM-dd HH:mm"). Also named [DateTimeFieldUtils.dateTimeFormat]. */
object DateTimeFormat {
    @JvmField
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
}

object DateTimeFieldUtils {
    @JvmField
    val dateTimeFormat = DateTimeFormat.format
}

object PhoneFieldUtils {
    /**
     * The number in the phone field: as typed when it starts with "+" (international already),
     * else laid into the country's mask by the view's purifier; null without digits.
     */
    @JvmStatic
    fun getValue(view: SNSApplicantDataPhoneFieldView): String? {
        val text = view.value.trim()
        if (text.none(Char::isDigit)) return null
        return if (text.startsWith("+")) text else view.phoneNumberPurifier?.invoke(text) ?: text
    }
}

object PhoneValueFormatter {
    /** The text an empty phone field starts with: its default country's calling code ("+49 "). */
    fun format(item: FormItem): String? =
        (item as? PhoneField)?.defaultCode?.let { PhoneKit.callingCode(it) }?.let { "+$it " }
}
