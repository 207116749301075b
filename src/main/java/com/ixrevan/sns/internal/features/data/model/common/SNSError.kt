package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcelable

/**
 * An error a screen reports (throwError) and the user may retry or dismiss: the cause, and the
 * payload that tells the screen what to retry.
 */
open class SNSError(
    val exception: Throwable,
    val payload: Parcelable? = null,
) : Exception(exception.message, exception)

/** Any error that is not a network one. */
class SNSCommonError(exception: Throwable, payload: Parcelable? = null) : SNSError(exception, payload)

/** A request that failed for lack of connectivity. */
class SNSNetworkError(exception: Throwable, payload: Parcelable? = null) : SNSError(exception, payload)

/** A failure while building a screen from the loaded applicant and config. */
class ErrorWrapper(exception: Throwable) : SNSError(exception)

/** A failure of a data request (a repository call). */
class DataException(exception: Throwable) : SNSError(exception)
