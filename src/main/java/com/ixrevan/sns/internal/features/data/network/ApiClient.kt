package com.ixrevan.sns.internal.features.data.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The SDK's HTTP stack: one OkHttp client that sends the access token with every request (REST
 * and websocket), and Retrofit on kotlinx-json over it. [baseUrl] must end with "/".
 */
internal class ApiClient(val baseUrl: String, accessToken: String) {

    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        serializersModule = SerializersModule { contextual(Any::class, JsonAnySerializer) }
    }

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header(TOKEN_HEADER, accessToken).build())
        }
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(JsonConverterFactory(json))
        .build()

    inline fun <reified T> create(): T = retrofit.create(T::class.java)

    companion object {
        const val TOKEN_HEADER = "X-Access-Token"
    }
}

/** `@Contextual Any` fields (free-form server maps) hold the raw [JsonElement]. */
private object JsonAnySerializer : KSerializer<Any> {
    override val descriptor = JsonElement.serializer().descriptor
    override fun deserialize(decoder: Decoder): Any = JsonElement.serializer().deserialize(decoder)
    override fun serialize(encoder: Encoder, value: Any) =
        JsonElement.serializer().serialize(encoder, value as JsonElement)
}
