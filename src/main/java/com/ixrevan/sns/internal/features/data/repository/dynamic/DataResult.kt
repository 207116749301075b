package com.ixrevan.sns.internal.features.data.repository.dynamic

/**
 * A piece of session data as DynamicRepository keeps it: loaded, not loaded yet, or failed (a
 * failure may keep the last loaded data).
 */
sealed class DataResult<out T> {
    abstract val data: T?

    /** Same as [data]. */
    val value: T? get() = data

    /** The data, also the stale data kept by a failure. */
    fun getOrNull(): T? = data

    /** The data only when the last load succeeded. */
    fun resultOrNull(): T? = (this as? SuccessResult<T>)?.data

    fun getOrThrow(): T = when (this) {
        is SuccessResult -> data
        is ErrorResult -> throw error
        EmptyResult -> throw IllegalStateException("No data")
    }
}

class SuccessResult<out T>(override val data: T) : DataResult<T>() {
    override fun toString(): String = "Success($data)"
}

class ErrorResult<out T>(val error: Throwable, override val data: T? = null) : DataResult<T>() {
    override fun toString(): String = "Error($error, data=$data)"
}

data object EmptyResult : DataResult<Nothing>() {
    override val data: Nothing? get() = null
}
