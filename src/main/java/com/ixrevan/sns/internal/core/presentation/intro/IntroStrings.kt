package com.ixrevan.sns.internal.core.presentation.intro

import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources

internal object IntroStrings {
    /** The string whose key is [format] filled with the first [count] of [args]; null when there is none. */
    @JvmStatic
    fun getFormatted(args: Array<Any?>, count: Int, format: String, strings: StringResources): String? =
        strings.getString(format.format(*args.copyOf(count)))
}
