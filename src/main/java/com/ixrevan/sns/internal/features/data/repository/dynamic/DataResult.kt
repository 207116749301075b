package com.ixrevan.sns.internal.features.data.repository.dynamic

/**
 * A piece of session data as a data keeper ([DataKeeper]) holds it: loaded, not loaded yet
 * ([EmptyResult]), or failed (a failure may keep the last loaded data). The data is
 * untyped: the repository's callers know what each keeper holds.
 */
sealed class DataResult {
    abstract val data: Any?

    /** Same as [data]. */
    val value: Any? get() = data

    /** The data, also the stale data kept by a failure. */
    fun getOrNull(): Any? = data

    /** The data only when the last load succeeded. */
    fun resultOrNull(): Any? = (this as? SuccessResult)?.data

    fun getOrThrow(): Any = when (this) {
        is SuccessResult -> data
        is ErrorResult -> throw error
        is EmptyResult -> throw IllegalStateException("No data")
    }
}

class SuccessResult(override val data: Any) : DataResult() {
    override fun toString(): String = "Success($data)"
}

class ErrorResult(val error: Throwable, override val data: Any? = null) : DataResult() {
    override fun toString(): String = "Error($error, data=$data)"
}

/** Nothing loaded yet: a data keeper's first state, and its state after clear(). */
class EmptyResult : DataResult() {
    override val data: Any? get() = null

    override fun toString(): String = "Empty"
}
