/*
 * An error for a camera preview init timeout; the given throwable goes to SNSGeneralException as
 * its third argument.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.core.data.model.SNSGeneralException;

public final class CameraInitTimeoutException extends SNSGeneralException {
    public CameraInitTimeoutException(Throwable timeoutException) {
        super("Camera preview init timeout.", null, timeoutException);
    }
}
