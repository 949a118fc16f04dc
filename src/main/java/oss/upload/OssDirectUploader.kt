/*
 * Uploads a byte array in two network steps over one shared OkHttp client. uploadFile runs on the
 * IO dispatcher and first posts the file's name, type, size, purpose and scope to the backend sign
 * endpoint. It parses the JSON reply into SignResponse, then PUTs the bytes to the returned
 * uploadUrl with the returned headers. The sign step must finish first because the PUT's URL and
 * headers come from it. Both requests bridge OkHttp's async callbacks into cancellable coroutines,
 * and every failure surfaces as OssUploadException.
 */
package oss.upload

import android.util.Log
import com.renvoro.niateams.data.BackendConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 先 POST /api/upload/sign 拿签名 URL，再把文件 PUT 到 OSS，最后返回 finalUrl。
 */
internal object OssDirectUploader {

    private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

    /**
     * callTimeout caps each whole call at 90 seconds, including writing a large PUT body, on top
     * of the per-phase timeouts. The BackendConfig.hostRewrite interceptor is applied to both the
     * sign POST and the OSS PUT.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(25, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .callTimeout(90, TimeUnit.SECONDS)
        .addInterceptor(BackendConfig.hostRewrite)
        .build()

    /**
     * headers are sent as given on the PUT. expiresIn and maxBytes fall back to 0 when the reply
     * omits them.
     */
    data class SignResponse(
        val uploadUrl: String,
        val finalUrl: String,
        val expiresIn: Int,
        val maxBytes: Long,
        val headers: Map<String, String>,
    )

    data class UploadedFile(
        val url: String,
        val name: String,
        val mimeType: String,
        val size: Long,
    )

    /**
     * statusCode holds the HTTP status, 0 for transport failures, or 401 when uploadFile rejects a
     * blank token before any request.
     */
    class OssUploadException(val statusCode: Int, message: String) : IOException(message)

    /**
     * uploadUrl and finalUrl are required, so getString throws when either is missing;
     * requestSignedUrl turns that into OssUploadException. A missing headers object yields an
     * empty map.
     */
    private fun parseSignResponse(json: String): SignResponse {
        val obj = JSONObject(json)
        val uploadUrl = obj.getString("uploadUrl")
        val finalUrl = obj.getString("finalUrl")
        val expiresIn = obj.optInt("expiresIn", 0)
        val maxBytes = obj.optLong("maxBytes", 0L)
        val headersObj = obj.optJSONObject("headers") ?: JSONObject()
        val headers = mutableMapOf<String, String>().apply {
            val it = headersObj.keys()
            while (it.hasNext()) {
                val k = it.next()
                put(k, headersObj.getString(k))
            }
        }
        return SignResponse(
            uploadUrl = uploadUrl,
            finalUrl = finalUrl,
            expiresIn = expiresIn,
            maxBytes = maxBytes,
            headers = headers,
        )
    }

    private suspend fun putToOss(url: String, headers: Map<String, String>, bytes: ByteArray) {
        // Only these two spellings set the media type. A key spelled "CONTENT-TYPE" gives
        // octet-stream here and is also dropped by the case-insensitive check below, so it is
        // never sent.
        val ct = headers["Content-Type"] ?: headers["content-type"]
        val mediaType = ct?.toMediaTypeOrNull() ?: "application/octet-stream".toMediaType()
        val body = bytes.toRequestBody(mediaType)
        val builder = Request.Builder().url(url).put(body)
        for ((k, v) in headers) {
            // Content-Type is skipped because the body's media type already supplies it.
            if (!k.equals("Content-Type", ignoreCase = true)) {
                builder.header(k, v)
            }
        }
        val req = builder.build()
        // invokeOnCancellation cancels the OkHttp call, so cancelling the coroutine stops the
        // transfer. The isActive checks keep callbacks from resuming a continuation that is
        // already cancelled.
        suspendCancellableCoroutine<Unit> { cont ->
            val call = httpClient.newCall(req)
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("OssDirectUploader", "OSS PUT network error: ${e.message}")
                    if (cont.isActive) cont.resumeWithException(
                        OssUploadException(0, e.message ?: "OSS 上传网络错误")
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path, including the early returns.
                    response.use { resp ->
                        Log.d("OssDirectUploader", "PUT OSS → ${resp.code}")
                        if (!cont.isActive) return
                        if (!resp.isSuccessful) {
                            // The error body only goes to the log, cut to 500 characters. The
                            // exception message carries just the status code.
                            val text = resp.body?.string()
                            Log.w("OssDirectUploader", "OSS PUT ${resp.code}: ${text?.take(500)}")
                            cont.resumeWithException(
                                OssUploadException(resp.code, "OSS 上传失败 (${resp.code})")
                            )
                            return
                        }
                        cont.resume(Unit)
                    }
                }
            })
        }
    }

    private suspend fun requestSignedUrl(
        baseUrl: String,
        token: String,
        userAgent: String?,
        purpose: String,
        scopeId: String,
        fileName: String,
        contentType: String,
        sizeBytes: Long,
    ): SignResponse {
        val signUrl = buildString {
            append(baseUrl.trimEnd('/'))
            append("/api/upload/sign")
        }
        val payload = JSONObject().apply {
            put("purpose", purpose)
            put("scopeId", scopeId)
            put("fileName", fileName)
            put("contentType", contentType)
            put("sizeBytes", sizeBytes)
        }.toString()

        val builder = Request.Builder()
            .url(signUrl)
            .header("Authorization", "Bearer $token")
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .post(payload.toRequestBody(JSON_MEDIA_TYPE))
        // User-Agent is set only when non-blank, otherwise OkHttp's default applies.
        if (!userAgent.isNullOrBlank()) builder.header("User-Agent", userAgent)
        val request = builder.build()

        return suspendCancellableCoroutine { cont ->
            val call = httpClient.newCall(request)
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("OssDirectUploader", "sign network error: ${e.message}")
                    if (cont.isActive) cont.resumeWithException(
                        OssUploadException(0, e.message ?: "网络错误")
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use { resp ->
                        val text = resp.body?.string()
                        Log.d("OssDirectUploader", "POST /api/upload/sign → ${resp.code}")
                        if (!cont.isActive) return
                        if (!resp.isSuccessful) {
                            // The message comes from the JSON "error" field, then "message", then
                            // a generic authorization-failed text.
                            val message = text?.let(::extractErrorMessage) ?: "上传授权失败"
                            cont.resumeWithException(OssUploadException(resp.code, message))
                            return
                        }
                        try {
                            // A null body parses as "{}", which lacks uploadUrl. For example, a
                            // 200 with no body becomes an OssUploadException with code 200 and a
                            // parse-failure message.
                            cont.resume(parseSignResponse(text ?: "{}"))
                        } catch (e: Throwable) {
                            cont.resumeWithException(
                                OssUploadException(resp.code, "解析授权响应失败: ${e.message}")
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * optString with a null fallback returns null for an absent key, and text that is not JSON
     * returns null through the catch.
     */
    private fun extractErrorMessage(json: String): String? = try {
        val obj = JSONObject(json)
        obj.optString("error", null) ?: obj.optString("message", null)
    } catch (_: Throwable) {
        null
    }

    suspend fun uploadFile(
        bytes: ByteArray,
        fileName: String,
        contentType: String,
        purpose: String,
        scopeId: String,
        baseUrl: String,
        token: String,
        userAgent: String?,
    ): UploadedFile = withContext(Dispatchers.IO) {
        if (token.isBlank()) {
            throw OssUploadException(401, "未登录")
        }
        val sign = requestSignedUrl(
            baseUrl = baseUrl,
            token = token,
            userAgent = userAgent,
            purpose = purpose,
            scopeId = scopeId,
            fileName = fileName,
            contentType = contentType,
            sizeBytes = bytes.size.toLong(),
        )
        putToOss(sign.uploadUrl, sign.headers, bytes)
        // The result points at finalUrl, not the signed uploadUrl. name and mimeType echo the
        // caller's inputs rather than anything the server returned.
        UploadedFile(
            url = sign.finalUrl,
            name = fileName,
            mimeType = contentType,
            size = bytes.size.toLong(),
        )
    }
}
