package app.passkey

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the one value a passkey call emits and hands it to the reply callback as a success.
 * kind names the call: 6 sign-in, 7 registration.
 */
class InstructionsData(val kind: Int, private val callback: (Result<Any?>) -> Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        callback(Result.success(value))
    }
}
