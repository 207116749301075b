// kotlinx.coroutines.CoroutineScope, under the name StateMachineContinuation uses.
package coroutines

typealias TaskScope = kotlinx.coroutines.CoroutineScope
