package com.ixrevan.sns.core.widget.autocompletePhone

import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.PhoneKit
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout

/**
 * Puts a new PhoneKit on this field for [countries] (ISO code to name), starting with
 * [defaultCode], and returns it. A kit put on the field before stops following it. A given
 * [phoneNumber] is written into the field first.
 */
fun SNSFlaggedInputLayout.getPhoneKit(
    countries: Map<String, String>,
    defaultCode: String?,
    listener: ValidationListener? = null,
    phoneNumber: String? = null,
): PhoneKit {
    (getTag(R.id.sns_phone) as? PhoneKit)?.detach()
    if (phoneNumber != null) editText?.setText(phoneNumber)
    return PhoneKit(this, countries, defaultCode, listener).also { setTag(R.id.sns_phone, it) }
}
