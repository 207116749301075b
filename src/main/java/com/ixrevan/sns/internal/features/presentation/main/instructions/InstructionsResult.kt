package com.ixrevan.sns.internal.features.presentation.main.instructions

/** The answer of InstructionsResolver.resolveInstructions: instructions to show first, none, or a failure. */
internal sealed interface InstructionsResult

internal data object NoInstructions : InstructionsResult
