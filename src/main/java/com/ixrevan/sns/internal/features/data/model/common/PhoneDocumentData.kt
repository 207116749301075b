package com.ixrevan.sns.internal.features.data.model.common

/** The phone verification step's data: the applicant's phone number on file, if any. */
data class PhoneDocumentData(val phone: String?) {
    fun phoneNumber(): String? = phone
}
