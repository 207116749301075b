package com.ixrevan.sns.internal.core.presentation.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The code screen opened for a result (OtpInputFragment, argument "arg_otp_params"): where the code
 * went ([identifier]), what it confirms ([info]), the text shown under the title and a title that
 * replaces the default one.
 */
@Parcelize
data class OtpParams(val identifier: String, val info: OtpInfo?, val text: String?, val title: String?) : Parcelable

/** A named value the code confirms (a document's name and value ...). */
@Parcelize
data class OtpInfo(val name: String, val value: String) : Parcelable
