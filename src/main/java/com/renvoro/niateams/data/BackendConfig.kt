package com.renvoro.niateams.data

import android.content.Context
import app.UserAgentProvider
import app.speech.SpeechConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * Where the app's hosts are. The code names its hosts as they are; a JVM system property
 * `niateams.host.<host>` (for example `niateams.host.backend.example=http://127.0.0.1:8123`) points
 * one host at another base URL, and [hostRewrite], added to every OkHttpClient of the app, sends
 * each request for that host there.
 */
object BackendConfig {
    /** Base URL of the backend REST API. */
    val baseUrl: String = "https://backend.example"

    fun getBaseUrlHolder(): () -> String = { baseUrl }

    /** Where AsrClient's HTTP fallback uploads recordings (the backend) and the User-Agent it sends. */
    val asrSettings = SpeechConfig(baseUrl) { ctx -> UserAgentProvider.getUserAgent(ctx as Context) }

    /** The base URL set for [host], or null when the host goes where the code names it. */
    fun hostOverride(host: String): String? = System.getProperty("niateams.host.$host")?.takeIf { it.isNotBlank() }

    /**
     * Rewrites scheme, host and port (and puts the base's path in front) of a request whose host
     * has a setting; wss/https become ws/http when the base is http. Other requests pass as they are.
     */
    val hostRewrite = Interceptor { chain ->
        val request = chain.request()
        val base = hostOverride(request.url.host)?.toHttpUrlOrNull()
        if (base == null) {
            chain.proceed(request)
        } else {
            val url = request.url.newBuilder()
                .scheme(base.scheme)
                .host(base.host)
                .port(base.port)
                .encodedPath(base.encodedPath.trimEnd('/') + request.url.encodedPath)
                .build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }
}
