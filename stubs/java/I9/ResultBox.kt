// Members of kotlin.Result's box (the shrinker's I9.q_2) that Java source can't name: its failure and its success value.
@file:JvmName("ResultBox")

package I9

fun exceptionOrNull(box: Any?): Throwable? = (box as Result<*>).exceptionOrNull()

fun valueOf(box: Any?): Any? = (box as Result<*>).getOrNull()
