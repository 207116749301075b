package com.ixrevan.sns.internal.log

/** The log tag for [obj]: its class's simple name. */
fun logTag(obj: Any): String = obj.javaClass.simpleName.ifEmpty { obj.javaClass.name.substringAfterLast('.') }

/** The log tag of the receiver, see [logTag]. */
val Any.logTag: String get() = logTag(this)

fun logTagFor(obj: Any): String = logTag(obj)

/** [logTag] for Java callers. */
object LoggerTags {
    @JvmStatic
    fun tagFor(obj: Any): String = logTag(obj)
}
