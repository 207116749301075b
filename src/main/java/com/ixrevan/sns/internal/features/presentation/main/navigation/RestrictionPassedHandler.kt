/*
 * Handler that passes its string input to the navigator repository's goNext call.
 */
package com.ixrevan.sns.internal.features.presentation.main.navigation

internal class RestrictionPassedHandler(
    private val navigator: NavigationViewModel,
) {
    suspend operator fun invoke(input: String) = navigator.navigationRepository.goNext(input)
}
