/*
 * Returns the same consent fragment it was built with on every call.
 */
package com.ixrevan.sns.internal.features.presentation.consent

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: ConsentFragment
) : () -> Fragment by { fragment }
