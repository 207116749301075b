package com.ixrevan.sns.internal.features.presentation.geo

/**
 * Page with an information panel and a buttons panel.
 *
 * @param infoPanel [InfoPanel] with the page information
 * @param buttonsPanel [ButtonsPanel] with the page actions
 */
internal data class InfoPage(val infoPanel: InfoPanel, val buttonsPanel: ButtonsPanel) : GeoPage()
