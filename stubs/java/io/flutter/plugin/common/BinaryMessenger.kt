// Stand-in for the Flutter engine's BinaryMessenger (a host): a message sent on a channel goes to the handler set for that channel and its reply comes back to the sender; messages travel as objects, not as encoded bytes.
package io.flutter.plugin.common

class BinaryMessenger {
    private val handlers = HashMap<String, (Any?, (Any?) -> Unit) -> Unit>()

    fun setMessageHandler(channel: String, handler: ((Any?, (Any?) -> Unit) -> Unit)?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** With no handler on the channel the reply is null, as from the engine. */
    fun send(channel: String, message: Any?, callback: (Any?) -> Unit) {
        handlers[channel]?.invoke(message, callback) ?: callback(null)
    }
}
