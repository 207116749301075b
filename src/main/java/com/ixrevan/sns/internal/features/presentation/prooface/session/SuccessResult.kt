/*
 * A DetectionState that carries SessionParams, as a data class with value equality.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

data class SuccessResult(val params: SessionParams) : DetectionState
