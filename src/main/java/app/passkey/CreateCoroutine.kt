/*
 * Registers a new passkey through the helper's Credential Manager and emits the parsed result into
 * a flow collector. The helper builds the request JSON from the options, createCredential suspends
 * while the platform prompts from the activity, and the registration JSON is parsed with the
 * user's name and emitted once. Exceptions are rethrown through the helper's error mapper.
 */
package app.passkey

import android.app.Activity
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import passkey.PasskeyHelper

internal class CreateCoroutine(
    private val helper: PasskeyHelper,
    private val options: RegisterGenerateOptionData,
    private val activity: Activity
) {
    /** Runs the registration into [collector], as a flow's collect does. */
    suspend fun collect(collector: FlowCollector<CreatePasskeyResponseData>) = invoke(collector)

    suspend operator fun invoke(
        collector: FlowCollector<CreatePasskeyResponseData>,
    ) {
        try {
            with(helper) {
                val requestJson =
                    buildCreateRequest(options) // preparing options to do the android request
                val create = CreatePublicKeyCredentialRequest(
                    requestJson = requestJson
                )
                val response =
                    credentialManager.createCredential(activity, create) as CreatePublicKeyCredentialResponse
                val json = response.registrationResponseJson
                collector.emit(parseCreateResponse(Json.parseToJsonElement(json).jsonObject, options.user.name))
            }
        } catch (e: Exception) {
            throw helper.errorMapper.y(e)
        }
    }
}
