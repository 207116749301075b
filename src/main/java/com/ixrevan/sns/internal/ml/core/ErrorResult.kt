/*
 * Carries an inference failure as an InferenceResult, which compares and hashes by the wrapped
 * throwable.
 */
package com.ixrevan.sns.internal.ml.core

class ErrorResult(val throwable: Throwable) : InferenceResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ErrorResult) return false

        // Throwable equality is whatever the throwable's own equals defines, which is identity
        // unless overridden.
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "Error(throwable=$throwable)"
    }

}
