package com.ixrevan.sns.internal.features.presentation.verification2.email

/**
 * Shows the invalid e-mail text as a blocking message.
 */
internal class EmailValidationErrorHandler(
    private val viewModel: EmailViewModel
) {

    suspend operator fun invoke() {
        // A missing string sets the message state to null, which clears any earlier message.
        viewModel.messageFlow.value = viewModel.getString(
            "sns_confirmation_contact_email_isNotValid"
        )?.let(::BlockingMessage)
    }

}
