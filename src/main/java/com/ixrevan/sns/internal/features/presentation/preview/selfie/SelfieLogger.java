/*
 * Sends debug messages to the shared Logger2 instance under one fixed tag, with no throwable
 * attached.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import com.ixrevan.sns.internal.log.Logger2;

public abstract class SelfieLogger {
    public static void log(String str) {
        Logger2.Companion.logger.d("ExampleVideoSelfie", str, null);
    }
}
