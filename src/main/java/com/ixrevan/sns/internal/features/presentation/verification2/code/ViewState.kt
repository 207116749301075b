/*
 * The snapshot of screen content that OtpInputFragment.render draws. equals compares all seven
 * fields, so two states differ whenever any one of them differs. The CharSequence fields compare
 * through their own equals, which for Strings means by content.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code

import com.ixrevan.sns.core.presentation.base.ViewState as BaseViewState

data class ViewState(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val verificationCodeLength: Int,
    val timerText: CharSequence?,
    val resendButtonText: CharSequence?,
    val resendEnabled: Boolean,
    val error: CharSequence?
) : BaseViewState() {
    /**
     * Checks the same fields the data class uses for hashCode, so equal states also share a hash
     * code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewState) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (verificationCodeLength != other.verificationCodeLength) return false
        if (timerText != other.timerText) return false
        if (resendButtonText != other.resendButtonText) return false
        if (resendEnabled != other.resendEnabled) return false
        if (error != other.error) return false

        return true
    }

}
