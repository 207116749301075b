package com.ixrevan.sns.internal.features.presentation.verification2.phone

/** The host of the phone screen (the verification host view model). */
internal interface PhoneRouter
