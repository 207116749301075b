package com.ixrevan.sns.internal.features.presentation.verification2.host

/** The step is done: the host finishes with the applicant's status (VerificationEventHandler). */
object FinishRequest : HostResult

/** The status screen has shown a verified result long enough: the host finishes (DelayedStatusUpdate). */
typealias StatusTimeout = FinishRequest

/** Reads the applicant's status once and finishes with it. */
object CollectDataFlow : HostResult

/** An identifier was submitted: the code screen comes next. */
object Submitting : VerificationHostMarker

/** The code check ended without a verification. */
object Idle : VerificationHostMarker

/** Host results, as the host fragment hands them on: 1 finished, 2 closed, 4 errored, 5 cancelled. */
object Finished : HostResultBase()

object Closed : HostResultBase()

object Errored : HostResultBase()

object Cancelled : HostResultBase()
