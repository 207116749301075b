/*
 * Lists the two second-side policy values, AlwaysPrompt and Backend.
 */
package com.ixrevan.sns.internal.features.presentation.utils

internal enum class SecondSidePolicy {
    AlwaysPrompt, Backend
}
