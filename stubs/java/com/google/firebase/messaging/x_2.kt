// Shrinker-merged class. Roles used here: Flutter's BasicMessageChannel (host library; D is setMessageHandler) and, as kind 23, the passkey plugin's host API (b coroutine scope, c PasskeyHelper, d error mapper, e current activity or null).
package com.google.firebase.messaging

import android.content.Context
import app.passkey.PasskeyAPI
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import passkey.PasskeyHelper

class x_2 : PasskeyAPI {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    private var messenger: BinaryMessenger? = null
    private var name = ""
    private var codec: MessageCodec<Any?>? = null

    constructor(context: Context, kind: Int) {
        val helper = PasskeyHelper(context)
        b = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        c = helper
        d = helper.errorMapper
    }

    constructor(messenger: BinaryMessenger, name: String, codec: MessageCodec<Any?>, taskQueue: Any?) {
        this.messenger = messenger
        this.name = name
        this.codec = codec
    }

    /** Sets (or with null removes) the channel's handler; messages are decoded and replies encoded with the codec. */
    fun D(handler: Y8.b_2?) {
        val codec = codec!!
        messenger!!.setMessageHandler(name, handler?.let { h ->
            { message, reply -> h.t(codec.decodeMessage(message)) { reply(codec.encodeMessage(it)) } }
        })
    }
}
