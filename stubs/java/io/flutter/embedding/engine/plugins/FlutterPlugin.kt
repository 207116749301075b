// Stand-in for Flutter's FlutterPlugin (host library): the engine attaches a plugin with its application context and messenger.
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

interface FlutterPlugin {
    class FlutterPluginBinding(val applicationContext: Context, val binaryMessenger: BinaryMessenger)

    fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding)
    fun onDetachedFromEngine(binding: FlutterPluginBinding)
}
