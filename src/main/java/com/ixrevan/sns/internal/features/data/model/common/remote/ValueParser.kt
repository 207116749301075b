package com.ixrevan.sns.internal.features.data.model.common.remote

/** Builds the values sent for composite fields. */
object ValueParser {
    /** The phone in international form: "+" and the country code's digits, then the number's digits. */
    fun buildFullPhone(countryCode: String?, phone: String): String {
        val digits = phone.filter { it.isDigit() }
        if (digits.isEmpty()) return ""
        val code = countryCode.orEmpty().filter { it.isDigit() }
        return if (code.isEmpty()) "+$digits" else "+$code$digits"
    }
}
