/*
 * Suspends for 1.5 seconds, then asks WebViewPool to prewarm using the application context.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import app.webcache.WebViewPool
import kotlinx.coroutines.delay

internal suspend fun onChatShown(context: Context) {
    delay(1_500)
    WebViewPool.prewarmWhenIdle(context.applicationContext)
}
