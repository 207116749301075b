package app.passkey

/** The reply to one host API call: takes the call's result (PasskeyHandler). */
typealias ReplyCallback = (Result<Any?>) -> Any?

/** The reply of kind [kind] (0 sign-in, 1 registration) over [reply]: a [FailureReporter]. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ReplyCallback(reply: Q.A_2, kind: Int): ReplyCallback = FailureReporter(reply, kind) as ReplyCallback
