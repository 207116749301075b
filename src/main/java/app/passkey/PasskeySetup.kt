/*
 * Creates two message channels, register and authenticate, on the given messenger. Both share one
 * lazily built codec. With a non-null api each channel gets a PasskeyHandler, with operation 0 for
 * register and 1 for authenticate. A null api installs null on both, which the plugin uses on
 * engine detach.
 */
package app.passkey

import com.google.firebase.messaging.x_2
import io.flutter.plugin.common.BinaryMessenger

/** Registers the passkey host API message handlers on a binary messenger. */
object PasskeySetup {
  /**
   * Created on first use and then reused by every later setUp call.
   */
  private val codec by lazy { ChannelCodec() }

  @Suppress("LocalVariableName")
  fun setUp( binaryMessenger:BinaryMessenger, api: PasskeyAPI?) {
    run {
      val taskQueue: Any? = null
    // The condition tests an empty literal, so the suffix is always empty and the channel name is
    // used bare.
    val separatedMessageChannelSuffix = if ("".isNotEmpty()) ".".plus("") else ""
    val channelName = "dev.flutter.pigeon.flutter_passkey_service.PasskeyHostApi.register" + separatedMessageChannelSuffix
        val channel = x_2(binaryMessenger, channelName, codec, taskQueue )
        if (api != null) {
          // Operation 0 is the only value PasskeyHandler treats as registration.
          channel.D(PasskeyHandler(api, 0))

        } else {
          channel.D(null)
        }
      }
      run {
        val taskQueue: Any? = null

  val separatedMessageChannelSuffix = if ("".isNotEmpty()) ".".plus("") else ""
  val channelName = "dev.flutter.pigeon.flutter_passkey_service.PasskeyHostApi.authenticate" + separatedMessageChannelSuffix
        val channel = x_2(binaryMessenger, channelName, codec, taskQueue )
        if (api != null) {
          // Any non-zero operation routes to authentication, and 1 is used here.
          channel.D(PasskeyHandler(api, 1))
        } else {
          channel.D(null)
        }
      }
  }
}
