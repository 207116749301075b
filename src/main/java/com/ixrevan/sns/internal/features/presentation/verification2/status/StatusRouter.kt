package com.ixrevan.sns.internal.features.presentation.verification2.status

/** The host of the status screen (the verification host view model). */
internal interface StatusRouter

/** The status screen's parent view model as its factory takes it: the host, which also resolves the step's instructions. */
internal typealias InstructionsResolver = StatusRouter
