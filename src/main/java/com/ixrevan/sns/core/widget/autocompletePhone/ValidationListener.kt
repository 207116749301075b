package com.ixrevan.sns.core.widget.autocompletePhone

/** Told after each edit of a phone field whether the number is valid. */
fun interface ValidationListener {
    /** [phoneNumber] is the number in international form ("+" and digits). */
    fun onValidate(isValid: Boolean, isEmpty: Boolean, phoneNumber: String)
}
