/*
 * Runs one of two passkey calls, chosen by operation. A value of 0 means registration and any
 * other value means authentication. t takes the first argument as the options and wraps the reply
 * in a ReplyCallback. It then launches a coroutine on the api's CoroutineScope that requires an
 * attached Activity, and passes the resulting coroutine object's output through collect into
 * InstructionsData around that callback. Exceptions are caught inside the coroutine and returned
 * through reportFailure as a failed Result, so the caller learns of errors only through the reply.
 */
package app.passkey

import android.app.Activity
import com.google.firebase.messaging.x_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import passkey.PasskeyHelper

class PasskeyHandler(
    val api: PasskeyAPI, val operation: Int
) : Y8.b_2 {
   override fun t(o: Any?, reply: Q.A_2) {
         // Only 0 selects registration, so an operation of 1 or any other number runs
         // authentication.
         when (this.operation) {
             0 -> {
                 // The argument must be a List whose first element is registration options. A bad
                 // shape throws here in t, before any coroutine starts.
                 val options = (o as List<*>)[0] as RegisterGenerateOptionData
                 val callback = ReplyCallback(reply, 1)
                 val channel = this.api as x_2
                 (channel.b as CoroutineScope).launch {
                     try {
                         val activity =
                             (channel.e as Activity? ?: throw IllegalStateException("No active activity found. Make sure the plugin is properly attached to an activity."))
                         CreateCoroutine(
                             channel.c as PasskeyHelper, options, activity
                         ).collect(InstructionsData(7, callback))
                     } catch (error: PasskeyException) {
                         // A PasskeyException already carries its own details object, so it is
                         // reported without mapping.
                         reportFailure(callback, error.message, error.details)
                     } catch (error: Exception) {
                         // Map any other failure to passkey error details
                         val processedError =
                             (channel.d as io.sentry.util.g_2).y(error)
                         // The original exception message is kept, while the details come from the
                         // mapped result.
                         reportFailure(callback, error.message, processedError.details)
                     }
                 }
             }
             else -> {
                 // On the authentication path, the first argument must be the authentication
                 // options.
                 val options = (o as List<*>)[0] as AuthGenerateOptionResponseData
                 val callback = ReplyCallback(reply, 0)
                 val channel = this.api as x_2
                 (channel.b as CoroutineScope).launch {
                     try {
                         val activity =
                             (channel.e as Activity? ?: throw IllegalStateException("No active activity found. Make sure the plugin is properly attached to an activity."))
                         AuthenticateCoroutine(
                             channel.c as PasskeyHelper, options, activity
                         ).collect(InstructionsData(6, callback))
                     } catch (error: PasskeyException) {
                         reportFailure(callback, error.message, error.details)
                     } catch (error: Exception) {
                         // Map any other failure to passkey error details
                         val processedError =
                             (channel.d as io.sentry.util.g_2).v(error)
                         reportFailure(callback, error.message, processedError.details)

                     }
                 }
             }
         }
   }
   /**
    * Builds a fresh PasskeyException2 from the three fields of the given details and completes the
    * reply with a failure wrapping it in PasskeyRuntimeError.
    */
   private fun reportFailure(callback: ReplyCallback, message: String?, details: PasskeyException2) {
       
       val detail = PasskeyException2(details.errorType, details.message, details.details)
       callback.invoke(Result.failure(PasskeyRuntimeError(
           message,
           detail
       )))}
}
