package com.ixrevan.sns.internal.features.presentation.verification2.email

/** The host of the email screen (the verification host view model). */
internal interface EmailRouter : EmailHost

/** The email screen's parent view model as its factory takes it: the host, which also resolves the step's instructions. */
internal typealias InstructionsResolver = EmailHost
