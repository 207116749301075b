/*
 * Emits false into the SegmentSender's flagFlow, the counterpart of emitTrueFlag.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

internal suspend fun SegmentSender.emitFalseFlag() {
    flagFlow.emit(false)
}
