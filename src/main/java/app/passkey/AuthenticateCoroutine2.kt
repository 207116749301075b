/*
 * Signs in with a passkey through Android's Credential Manager and emits the parsed result into a
 * flow collector. The helper turns the request data into JSON for a single public-key option,
 * getCredential suspends while the platform prompts from the given activity, and the returned
 * authentication JSON is parsed back through the helper and emitted once. Any exception is
 * rethrown through the helper's error mapper.
 */
package app.passkey

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import passkey.PasskeyHelper

internal class AuthenticateCoroutine(
    private val helper: PasskeyHelper,
    private val request: AuthGenerateOptionResponseData,
    private val activity: Activity
) {
    /** Runs the sign-in into [collector], as a flow's collect does. */
    suspend fun collect(collector: FlowCollector<PasskeyAuthResponseData>) = invoke(collector)

    suspend operator fun invoke(collector: FlowCollector<PasskeyAuthResponseData>) {
        try {
            with(helper) {
                val requestJson = buildAuthRequest(request) // builder to json
                val options: MutableList<CredentialOption> = ArrayList()
                options.add(GetPublicKeyCredentialOption(requestJson))
                // A null flag is treated as false.
                val preferImmediatelyAvailableCredentials: Boolean =
                    request.preferImmediatelyAvailableCredentials ?: false
                val getCredentialRequest = GetCredentialRequest(
                    credentialOptions = options.toList(),
                    preferImmediatelyAvailableCredentials = preferImmediatelyAvailableCredentials
                )
                val credentialManager = CredentialManager.create(activity)
                val result = credentialManager.getCredential(activity, getCredentialRequest)
                // A credential of any other type makes this cast throw, and the catch below
                // handles that like any other failure.
                val credential = result.credential as PublicKeyCredential
                val json = credential.authenticationResponseJson
                collector.emit(parseAuthResponse(Json.parseToJsonElement(json).jsonObject))
            }
        } catch (e: Exception) {
            // The catch also covers exceptions thrown by emit in a downstream collector.
            throw helper.errorMapper.v(e)
        }
    }
}
