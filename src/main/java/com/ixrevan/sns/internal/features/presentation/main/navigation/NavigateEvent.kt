/*
 * Navigation event wrapping a DocumentPresenter; its toString labels it "Navigate" rather than
 * using the class name.
 */
package com.ixrevan.sns.internal.features.presentation.main.navigation

import com.ixrevan.sns.internal.features.presentation.main.DocumentPresenter

internal data class NavigateEvent(
    val event: DocumentPresenter
) : NavigationEvent {
    override fun toString(): String = "Navigate(event=$event)"
}
