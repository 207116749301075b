/*
 * Turns the combined inputs (typed e-mail, resend countdown, latest step and message) into a
 * ViewState. A non-blank profile e-mail whose EMAIL_VERIFICATION field is not editable locks the
 * screen. A locked screen gets the locked strings, a footer and a disabled input. The button
 * depends on the countdown and on whether a code was requested for the typed address.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.internal.core.common.StringResolver
import com.ixrevan.sns.internal.features.data.model.common.ProfileModel
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.presentation.utils.TimeFormatter
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested
import com.ixrevan.sns.internal.features.presentation.verification2.host.IdentifiedParcelable

/**
 * Builds the [ViewState] from the entered e-mail, the resend timeout, the current step and the message.
 */
internal class ViewStateBuilder(
    private val viewModel: EmailViewModel,
    private val profile: ProfileModel,
    private val strings: StringResources
) : suspend (Array<Any?>) -> ViewState {
    /** The combined values, in the view model's order: e-mail, resend timeout, attempt, message. */
    override suspend fun invoke(values: Array<Any?>): ViewState =
        invoke(values[0] as String?, values[1] as Long?, values[2] as IdentifiedParcelable?, values[3] as EmailMessage?)

    suspend operator fun invoke(
        email: String?,
        resendTimeout: Long?,                     // null when no countdown is running
        step: IdentifiedParcelable?,
        message: EmailMessage?,
    ): ViewState {

        // The match is case-sensitive. If no field has this code, emailField is null, editable ==
        // false is false, and the e-mail is never locked.
        val emailField = profile.fields().items.firstOrNull {
            it.code.value.equals("EMAIL_VERIFICATION", ignoreCase = false)
        }

        val emailFromProfile = profile.emailValue()
        val lockedEmailProfile = emailFromProfile?.takeIf {
            !it.isBlank() && emailField?.editable == false
        }
        val isLocked = lockedEmailProfile != null

        val titleRes = if (isLocked)
            "sns_confirmation_contact_emailLocked_title"
        else
            "sns_confirmation_contact_email_title"

        val subtitleRes = if (isLocked)
            "sns_confirmation_contact_emailLocked_subtitle"
        else
            "sns_confirmation_contact_email_subtitle"

        val footerRes = if (isLocked)
            "sns_confirmation_contact_emailLocked_footer" else null

        // One call per string
        val title = strings.getString(titleRes)
        val subtitle = strings.getString(subtitleRes)
        // Only the locked screen has a footer, turned into spanned text using the SDK locale;
        // otherwise footerCs stays null.
        val footerCs: CharSequence? = footerRes?.let { strings.getString(it) }
            ?.let { StringResolver.resolveSpanned(it, viewModel.sdkConfig.settings.locale) }

        // Input logic
        val initialValue = lockedEmailProfile ?: email ?: emailFromProfile
        // A locked profile e-mail wins over the typed one, which wins over the profile's. Any
        // message, blocking or informational, becomes the error.
        val inputState = InputState(
            initialValue = initialValue,
            hint = strings.getString("sns_confirmation_contact_email_placeholder"),
            error = message?.message,
            inputDisabled = isLocked
        )

        // Button logic
        val emailSent = step?.let { it as? CodeRequested }?.identifier
        val inputHasText = !email.isNullOrBlank()
        val canResend = inputHasText && message !is BlockingMessage
        // With a code sent to a@x and a timeout of 30, input a@x gives true and input b@x gives
        // false.
        val isResending = emailSent != null && emailSent == email && resendTimeout != null && resendTimeout > 0L

        // Take a timeout of 30 on another address: the button shows the countdown with {time}
        // filled in, or the bare time if the string is missing, and it is disabled. On the same
        // address it shows Send, enabled. With a null timeout it shows Send, enabled when there is
        // text and no blocking message.
        val buttonState = ButtonState(
            text = if (resendTimeout != null && !isResending)
                strings.getString("sns_confirmation_code_resendCountdown")
                    ?.replace("{time}", TimeFormatter.format(resendTimeout))
                    ?: TimeFormatter.format(resendTimeout)
            else
                strings.getString("sns_confirmation_contact_action_send"),
            enabled = (canResend && resendTimeout == null) || isResending
        )

        return ViewState(title, subtitle, inputState, footerCs, buttonState)
    }

}
