package com.ixrevan.sns.internal.features.data.repository.sumsubid

import kotlinx.coroutines.flow.MutableStateFlow

/** The reusable-ID sign-in state shared by the repository and the screens. */
internal class SumsubIdState {
    val flow = MutableStateFlow(LoginData())
}
