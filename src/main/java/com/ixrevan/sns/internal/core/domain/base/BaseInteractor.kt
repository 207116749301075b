package com.ixrevan.sns.internal.core.domain.base

/** Base of the domain interactors (use cases built over the container's repositories). */
abstract class BaseInteractor
