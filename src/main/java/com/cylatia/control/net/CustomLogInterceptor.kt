/*
 * OkHttp interceptor that logs the method, URL and body of each request, then the status and the
 * start of the body of its response.
 */
package com.cylatia.control.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 日志拦截器: logs each request and its response; the response body is peeked, not consumed.
 */
class CustomLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The body is written into a scratch buffer so it can be read as UTF-8; with no body the
        // logged text is empty.
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        Log.i(TAG, "request: ${request.method} ${request.url} $body")
        val response = chain.proceed(request)
        // peekBody copies at most 2048 bytes, so the caller still reads the full body.
        Log.i(TAG, "response: ${response.code} ${request.url} ${response.peekBody(2048).string()}")
        return response
    }

    private companion object {
        const val TAG = "CustomLogInterceptor"
    }
}
