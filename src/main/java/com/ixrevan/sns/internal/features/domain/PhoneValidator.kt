package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.PhoneDocumentData

/** The applicant's phone number on file (digits only) and whether it fits a known country's phone code. */
class PhoneCheckResult(@JvmField val isValid: Boolean, @JvmField val phoneNumber: String?)

/** Checks a phone number against the countries' phone codes and number masks of a form. */
class PhoneValidator {
    companion object {
        /**
         * Valid when the number starts with a country's code and has as many digits after it as
         * that country's mask has '#' (any length when the country has no mask).
         */
        @JvmStatic
        fun validate(data: PhoneDocumentData?, form: DocumentFormState?): PhoneCheckResult {
            val number = data?.phone?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() }
                ?: return PhoneCheckResult(false, null)
            val valid = form?.phoneCodes?.values?.any { parser ->
                val code = parser.code.filter { it.isDigit() }
                number.startsWith(code) &&
                    (parser.pattern == null || number.length - code.length == parser.pattern.count { it == '#' })
            } ?: false
            return PhoneCheckResult(valid, number)
        }
    }
}

/** The phone verification step's server state. */
interface PhoneRepository {
    /** The pending verification request of the applicant's phone; [isSubmitted] tells if the step was submitted. */
    suspend fun loadStatus(isSubmitted: Boolean): Result<Any?>
}
