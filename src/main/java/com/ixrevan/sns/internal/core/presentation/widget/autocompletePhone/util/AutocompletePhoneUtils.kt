package com.ixrevan.sns.internal.core.presentation.widget.autocompletePhone.util

object AutocompletePhoneUtils {
    /** Whether a phone field's text holds no digits. */
    fun isEmpty(phone: String): Boolean = phone.none(Char::isDigit)
}
