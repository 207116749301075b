/*
 * Stores a suspend block and runs it when the instance is invoked.
 */
package app.task

internal class SuspendAction(
    private val block: suspend () -> Any?,
) {
    suspend operator fun invoke(): Any? = block()
}
