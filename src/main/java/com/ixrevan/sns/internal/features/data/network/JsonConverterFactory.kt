/*
 * Plugs kotlinx-json into Retrofit: for each method's body type it looks up a serializer, then
 * decodes responses and encodes request bodies with the shared Json.
 */
package com.ixrevan.sns.internal.features.data.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads and writes Retrofit bodies with kotlinx-json; an empty response body reads as null.
 */
internal class JsonConverterFactory(private val json: Json) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        // Resolved from the reflected type when Retrofit sets up the method, so a type without a
        // serializer fails there rather than on each call.
        val serializer = json.serializersModule.serializer(type)
        // The body is read whole and closed; an empty body gives null instead of a parse error.
        return Converter<ResponseBody, Any?> { body ->
            body.use { it.string() }.takeIf { it.isNotEmpty() }?.let { json.decodeFromString(serializer, it) }
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        val serializer = json.serializersModule.serializer(type)
        // Sent as UTF-8 JSON; properties left at their defaults are not written, as ApiClient's
        // Json doesn't encode defaults.
        return Converter<Any, RequestBody> { json.encodeToString(serializer, it).toRequestBody(MEDIA_TYPE) }
    }

    private companion object {
        val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}
