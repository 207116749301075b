package com.ixrevan.sns.internal.features.presentation.verification2.email

/** The host of the email screen (the verification host view model). */
internal interface EmailRouter : EmailHost
