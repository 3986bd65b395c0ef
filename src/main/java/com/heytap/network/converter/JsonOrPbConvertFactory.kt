/*
 * Retrofit asks this factory for a response converter per API method and a request converter per
 * body type. create builds the factory around a given Gson or a fresh default one. A response is
 * decoded with Wire's ProtoAdapter only when its method carries ResponseFormat equal to "pb" in
 * any case and the declared type is a Wire Message. Every other case, including pb on a
 * non-Message type, falls back to Gson.
 */
package com.heytap.network.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.network.http.ResponseFormat
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads a response as protobuf (Wire) when its API method says @ResponseFormat("pb"), else as JSON
 * (Gson). Request bodies go out as protobuf when they are Wire messages, else as JSON.
 */
class JsonOrPbConvertFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Only the first ResponseFormat annotation counts; without one the format is null, which
        // never matches PB.
        val format = annotations.filterIsInstance<ResponseFormat>().firstOrNull()?.value
        if (ResponseFormat.PB.equals(format, ignoreCase = true)) {
            val raw = getRawType(type)
            if (Message::class.java.isAssignableFrom(raw)) {
                val adapter = ProtoAdapter.get(raw)
                // Decodes straight from the body's byte source, and use closes the body even when
                // decoding throws.
                return Converter<ResponseBody, Any> { body -> body.use { adapter.decode(it.source()) } }
            }
        }
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any?> { body ->
            body.use { adapter.fromJson(it.charStream()) }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val raw = getRawType(type)
        // The request format is chosen by type alone, not by annotation. A Message subclass is
        // encoded to protobuf bytes sent as application/x-protobuf, and anything else is written
        // by Gson as UTF-8 JSON.
        if (Message::class.java.isAssignableFrom(raw)) {
            @Suppress("UNCHECKED_CAST")
            val adapter = ProtoAdapter.get(raw) as ProtoAdapter<Any>
            return Converter<Any, RequestBody> { value -> adapter.encode(value).toRequestBody(PB_MEDIA_TYPE) }
        }
        val adapter = gson.getAdapter(TypeToken.get(type))
        @Suppress("UNCHECKED_CAST")
        return Converter<Any, RequestBody> { value ->
            (adapter as com.google.gson.TypeAdapter<Any>).toJson(value).toRequestBody(JSON_MEDIA_TYPE)
        }
    }

    companion object {
        private val PB_MEDIA_TYPE = "application/x-protobuf".toMediaType()
        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()

        @JvmStatic
        @JvmOverloads
        fun create(gson: Gson = Gson()): JsonOrPbConvertFactory = JsonOrPbConvertFactory(gson)
    }
}
