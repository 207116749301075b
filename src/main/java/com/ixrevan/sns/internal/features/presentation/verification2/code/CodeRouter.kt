package com.ixrevan.sns.internal.features.presentation.verification2.code

import com.ixrevan.sns.internal.features.presentation.verification.CountdownStorage
import com.ixrevan.sns.internal.features.presentation.verification2.host.LatestAttemptHolder

/** The host of the code screen: it keeps the latest code request and the resend countdowns, and moves on from a check. */
internal interface CodeRouter {
    val stepCallback: LatestAttemptHolder
    val verificationConfig: CountdownStorage
    fun handleCodeEvent(event: LoadState)
}

/** How a code check ended, for the host. */
sealed interface LoadState

/** The code was accepted. */
object Success : LoadState

/** The server answered, but did not verify the identifier. */
object Failure : LoadState

/** The check could not be made. */
object Loading : LoadState
