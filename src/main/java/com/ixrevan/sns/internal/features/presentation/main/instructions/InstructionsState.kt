package com.ixrevan.sns.internal.features.presentation.main.instructions

/** The name the view models and factories give InstructionsResolver. */
internal typealias InstructionsState = InstructionsResolver
