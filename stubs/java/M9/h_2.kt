// Shrinker name of kotlin.coroutines.CoroutineContext.
package M9

typealias h_2 = kotlin.coroutines.CoroutineContext
