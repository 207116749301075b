package app.passkey

import io.flutter.plugin.common.StandardMessageCodec

/** The message codec of the passkey channels; the option and response objects pass through as they are. */
class ChannelCodec : StandardMessageCodec()
