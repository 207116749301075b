/*
 * Writes an info log entry when called; it emits nothing and returns once the entry is logged.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.log.logTag

internal suspend fun PhotoViewModel.buildViewStateFlow() {
    Logger2.i(logTag, "buildViewStateFlow")
}
