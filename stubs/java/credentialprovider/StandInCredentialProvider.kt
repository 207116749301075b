// Stand-in for a credential provider (a host: Play services or a password manager), the kind androidx.credentials finds through the app's manifest meta-data; it answers a passkey request with WebAuthn JSON made from the request, or refuses it while refusing is set.
package credentialprovider

import android.content.Context
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import java.util.concurrent.Executor
import org.json.JSONObject

/**
 * Runs each request on the given executor without showing any prompt and ignores the cancellation
 * signal. A create answers with a credential whose id is the base64url of the request's user name.
 * A get answers with the first allowed credential's id. Its signature is the base64url of plain
 * text, not a cryptographic signature as a real authenticator's. Clear only reports success.
 */
class StandInCredentialProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    override fun isAvailableOnDevice() = true

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute {
        if (refusing) return@execute callback.onError(CreateCredentialCancellationException("The user refused"))
        val options = JSONObject((request as CreatePublicKeyCredentialRequest).requestJson)
        val id = b64(options.getJSONObject("user").getString("name"))
        val response = JSONObject().put("clientDataJSON", clientData("webauthn.create", options))
            .put("attestationObject", b64("none")).put("transports", org.json.JSONArray().put("internal"))
        callback.onResult(CreatePublicKeyCredentialResponse(credential(id, response)
            .put("clientExtensionResults", JSONObject().put("credProps", JSONObject().put("rk", true))).toString()))
    }

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) = executor.execute {
        if (refusing) return@execute callback.onError(GetCredentialCancellationException("The user refused"))
        val options = JSONObject((request.credentialOptions[0] as GetPublicKeyCredentialOption).requestJson)
        val id = options.getJSONArray("allowCredentials").getJSONObject(0).getString("id")
        val response = JSONObject().put("clientDataJSON", clientData("webauthn.get", options))
            .put("authenticatorData", b64(options.getString("rpId"))).put("signature", b64("signed:$id"))
        callback.onResult(GetCredentialResponse(PublicKeyCredential(credential(id, response).toString())))
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }

    private fun credential(id: String, response: JSONObject) = JSONObject().put("id", id).put("rawId", id)
        .put("type", "public-key").put("authenticatorAttachment", "platform").put("response", response)

    private fun clientData(type: String, options: JSONObject) =
        b64(JSONObject().put("type", type).put("challenge", options.getString("challenge")).toString())

    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    companion object {
        /** While true, every request fails as if the user cancelled it. */
        @JvmStatic var refusing = false
    }
}
