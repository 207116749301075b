// Stand-in for Flutter's MessageCodec and StandardMessageCodec (host library): BinaryMessenger's stand-in carries objects, so the standard codec hands them on unchanged.
package io.flutter.plugin.common

interface MessageCodec<T> {
    fun encodeMessage(message: T?): Any?
    fun decodeMessage(message: Any?): T?
}

open class StandardMessageCodec : MessageCodec<Any?> {
    override fun encodeMessage(message: Any?): Any? = message
    override fun decodeMessage(message: Any?): Any? = message
}
