// kotlinx.coroutines.Deferred, under the name StateMachineContinuation uses.
package coroutines

typealias AwaitableJob = kotlinx.coroutines.Deferred<*>
