package com.ixrevan.sns.internal.features.presentation.verification2.status

/** The host of the status screen (the verification host view model). */
internal interface StatusRouter
