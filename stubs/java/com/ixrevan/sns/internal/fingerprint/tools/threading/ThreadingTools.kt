// Stand-in for the relocated device-fingerprint library's threading helper (not served by the registry):
// runs a task on a new background thread.
package com.ixrevan.sns.internal.fingerprint.tools.threading

object ThreadingTools {
    fun execute(task: Runnable): Result<Unit> = runCatching { Thread(task, "fingerprint").start() }
}
