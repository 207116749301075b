/*
 * A LoadState that carries the Throwable it was built with.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code

data class Failed(val error: Throwable) : LoadState
