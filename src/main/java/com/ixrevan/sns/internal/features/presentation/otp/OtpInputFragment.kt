package com.ixrevan.sns.internal.features.presentation.otp

/** The e-sign screen's name for the code screen, which it opens for a result ("arg_otp_params"). */
typealias OtpInputFragment = com.ixrevan.sns.internal.features.presentation.verification2.code.OtpInputFragment
