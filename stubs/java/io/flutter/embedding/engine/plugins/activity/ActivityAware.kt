// Stand-in for Flutter's ActivityAware and ActivityPluginBinding (host library): the engine tells a plugin which activity it is attached to.
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity

class ActivityPluginBinding(val activity: Activity)

interface ActivityAware {
    fun onAttachedToActivity(binding: ActivityPluginBinding)
    fun onDetachedFromActivityForConfigChanges()
    fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding)
    fun onDetachedFromActivity()
}
