package com.ixrevan.sns.internal.features.data.model.common

/** A failure to load or resolve a step's instructions. */
class InstructionsError(exception: Throwable) : SNSError(exception)
