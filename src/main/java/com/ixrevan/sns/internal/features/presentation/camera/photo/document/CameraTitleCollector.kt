/*
 * Turns a stream of camera states into title states, sending exactly one CameraTitleState to the
 * wrapped collector for each incoming value.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import kotlinx.coroutines.flow.FlowCollector
import com.ixrevan.sns.internal.core.presentation.helper.camera.BriefDetails
import com.ixrevan.sns.internal.core.presentation.helper.camera.CameraState
import com.ixrevan.sns.internal.core.presentation.helper.camera.Intro
import com.ixrevan.sns.internal.features.presentation.camera.CameraTitleState

internal class CameraTitleCollector(
    private val delegate: FlowCollector<CameraTitleState?>
) : FlowCollector<CameraState?> {

    override suspend fun emit(value: CameraState?) {
        // Intro takes its instructions map entry "title" only if that is a String; BriefDetails
        // uses its title; any other state, or null, gives null.
        val text = when (value) {
            is Intro -> value.instuctionsData["title"] as? String
            is BriefDetails -> value.title
            else -> null
        }
        // Null text is still emitted, so each upstream value reaches the delegate.
        delegate.emit(CameraTitleState(text))
    }
}
