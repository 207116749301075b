/*
 * Handler that passes its string input to the navigator repository's goBack call.
 */
package com.ixrevan.sns.internal.features.presentation.main.navigation

internal class LevelChangedHandler(
    private val navigator: NavigationViewModel,
) {
    suspend operator fun invoke(input: String) = navigator.navigationRepository.goBack(input)
}
