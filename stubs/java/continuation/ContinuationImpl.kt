// Shrinker name of kotlin.coroutines.jvm.internal.ContinuationImpl: the continuation a suspending call is handed,
// resuming its caller's [completion].
package continuation

import kotlin.coroutines.Continuation

open class ContinuationImpl(val completion: Continuation<Any?>) : Continuation<Any?> by completion
