/*
 * Pairs each emitted info-page state with the fixed info panel as an InfoPage and forwards it
 * downstream.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import kotlinx.coroutines.flow.FlowCollector

internal class InfoPageCollector(
    private val downstream: FlowCollector<InfoPage>,
    private val infoPanel: InfoPanel
) : FlowCollector<InfoPageState> {

    override suspend fun emit(value: InfoPageState) {
        downstream.emit(InfoPage(infoPanel, value))
    }
}
