/*
 * Handler that ignores its string input and makes the repository refetch state, passing true.
 */
package com.ixrevan.sns.internal.features.presentation.main.navigation

internal class ReinitHandler(
    private val navigator: NavigationViewModel,
) {
    suspend operator fun invoke(input: String) = navigator.navigationRepository.fetchState(true)
}
