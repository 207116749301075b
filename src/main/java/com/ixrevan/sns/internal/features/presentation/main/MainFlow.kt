package com.ixrevan.sns.internal.features.presentation.main

/** The SDK's flow of steps as a screen ends it (implemented by the activity hosting the screens). */
interface MainFlow {
    /** The screen's flow is done; the SDK goes on from the server's state. */
    fun finishFlow()
}
