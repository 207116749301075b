/*
 * Connects the passkey handlers to a Flutter engine and tracks the current activity. On engine
 * attach it creates the host and registers handlers through PasskeySetup. Activity attach and
 * reattach store the activity on the host, and both detach callbacks clear it. Engine detach
 * unregisters the handlers by passing null and drops the host.
 */
package app.passkey

import com.google.firebase.messaging.x_2
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

        class PasskeyPlugin: FlutterPlugin, ActivityAware {

          var host: x_2? = null

            override fun onAttachedToActivity(binding: ActivityPluginBinding) {
                // The safe call does nothing if the engine attach has not yet created the host, so
                // the activity would not be recorded.
                host?.e  = binding.activity
            }

            override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
                host = x_2(flutterPluginBinding.applicationContext,23)
                PasskeySetup.setUp(flutterPluginBinding.binaryMessenger,host)
            }

            override fun onDetachedFromActivity() {
                host?.e  = null
            }

            override fun onDetachedFromActivityForConfigChanges() {
                // While the activity is cleared during a configuration change, new calls fail with
                // the no-activity error until reattach.
                host?.e  = null
            }

            override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
              // Passing null makes PasskeySetup remove both handlers from this messenger.
              PasskeySetup.setUp(binding.binaryMessenger,null)
              this.host = null
            }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        host?.e  = binding.activity
    }
    }
