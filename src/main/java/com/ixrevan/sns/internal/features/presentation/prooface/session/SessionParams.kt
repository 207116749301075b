package com.ixrevan.sns.internal.features.presentation.prooface.session

/**
 * Holds parameters required to run a session.
 *
 * @param sessionKey unique key of the session.
 * @param calibrationEnabled Calibration state flag
 * @param requiredFragments how many segments are needed.
 */
data class SessionParams(val sessionKey: String, val calibrationEnabled: Boolean, val requiredFragments: Int)
